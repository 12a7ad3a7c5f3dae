/*
 * Subclasses the hdodenhof view only to give it this package's name. The two-argument constructor
 * is the one that layout inflation calls.
 */
package com.talvorix.parent.Chat;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head image of the class rows: the served hdodenhof CircleImageView under the name the
 * screens import.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
