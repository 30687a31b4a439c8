/*
 * Wraps a LayoutInflater so that every TextView it builds from a bare tag name comes out
 * single-line and centred. wrap starts from the context's own inflater, cloneInContext keeps the
 * wrapper when a new context is needed, and onCreateView resolves the class before forcing the two
 * text settings.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Inflates picker items so that their text views keep one line and are centred, whatever the item
 * layout says, so every item lines up in its column.
 */
public final class TextViewFixUpLayoutInflater extends LayoutInflater {
    /**
     * Kept so that clones are made from the wrapped inflater and then wrapped again.
     */
    private final LayoutInflater delegate;

    private TextViewFixUpLayoutInflater(LayoutInflater delegate, Context context) {
        super(delegate, context);
        this.delegate = delegate;
    }

    public static LayoutInflater wrap(Context context) {
        return new TextViewFixUpLayoutInflater(LayoutInflater.from(context), context);
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        return new TextViewFixUpLayoutInflater(delegate.cloneInContext(newContext), newContext);
    }

    @Override
    protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        View view = null;
        // Tries widget classes first, then view classes; the first prefix whose class loads wins
        // and the loop stops.
        for (String prefix : new String[] {"android.widget.", "android.view."}) {
            try {
                view = createView(name, prefix, attrs);
                break;
            } catch (ClassNotFoundException e) {
                // Try the next package.
            }
        }
        // Only reached if neither prefix resolved the name; the base inflater then gets a last
        // try.
        if (view == null) {
            view = super.onCreateView(name, attrs);
        }
        // Button and other TextView subclasses match too, so their text is also forced onto one
        // centred line.
        if (view instanceof TextView) {
            ((TextView) view).setSingleLine(true);
            ((TextView) view).setGravity(android.view.Gravity.CENTER);
        }
        return view;
    }
}
