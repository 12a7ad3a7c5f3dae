/*
 * Declares a single long-press callback that receives the pressed View and returns a boolean.
 */
package com.talvorix.parent.Interactiveteaching.richtext.spans;

import android.view.View;

public interface LongClickable{
	public boolean onLongClick(View widget);
	}
