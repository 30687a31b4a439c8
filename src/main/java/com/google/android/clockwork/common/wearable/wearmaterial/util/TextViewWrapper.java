package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.view.View;
import android.widget.TextView;

import androidx.wear.widget.CurvedTextView;

/**
 * Common wrapper for both CurvedTextView and TextView elements so that the user doesn't have to be
 * aware of which type of view is being provided in order to use it.
 */
public interface TextViewWrapper {

    int getTextColor();
    View getView();
    void setText(CharSequence text);
    void setTextColor(int color);

    /**
     * Returns a TextViewWrapper that can wrap of type TextView or CurvedTextView, using the
     * internally defined TextViewWrapper class that matches the specified TextView instance.
     *
     * @throws IllegalArgumentException
     */
    static TextViewWrapper wrap(View text) {
        // Any TextView subclass takes this first branch.
        if (text instanceof TextView) {
            final TextView textView = (TextView) text;
            final NormalTextViewWrapper normalTextViewWrapper = new NormalTextViewWrapper();
            // The wrapper holds the given view itself, so changes made through it show on that
            // view.
            normalTextViewWrapper.textView = textView;
            return normalTextViewWrapper;
        }
        if (text instanceof CurvedTextView) {
            final CurvedTextView curvedTextView = (CurvedTextView) text;
            final CurvedTextViewWrapper textViewWrapper = new CurvedTextViewWrapper();
            textViewWrapper.textView = curvedTextView;
            return textViewWrapper;
        }

        // A null argument matches neither check and also ends here.
        throw new IllegalArgumentException("Parameter must be of type TextView or CurvedTextView");
    }
}
