/*
 * Abstract span that pairs ClickableSpan tap handling with the LongClickable long-press callback.
 */
package com.talvorix.parent.Interactiveteaching.richtext.spans;

import android.text.style.ClickableSpan;

public abstract class LongClickableSpan extends ClickableSpan implements LongClickable{
	
}
