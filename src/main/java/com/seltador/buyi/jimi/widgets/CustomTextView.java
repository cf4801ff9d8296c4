/*
 * Adds nothing to AppCompatTextView: each of the three constructors only passes its arguments to
 * the matching super constructor, so its look comes from the layout's attributes.
 */
package com.seltador.buyi.jimi.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView used for the expand/collapse label of long shop introductions.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
