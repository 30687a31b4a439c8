/*
 * Toggle button that takes its defaults from the wearToggleStyle theme attribute and wraps every
 * drawable passed to setButtonDrawable in the RTL-mirroring wrapper. getButtonDrawable unwraps it
 * again, so callers get back the drawable they set rather than the wrapper.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public final class WearToggle extends ToggleButton
{
    public WearToggle(Context context)
    {
        // A null attribute set leaves the theme style as the only source of attributes.
        this(context, null);
    }

    public WearToggle(Context context, AttributeSet set)
    {
        super(context, set, com.google.android.apps.wearable.settings.R.attr.wearToggleStyle);
    }

    public final Drawable getButtonDrawable()
    {
        Drawable drawable = super.getButtonDrawable();
        if (drawable instanceof WearToggle$FlipHorizontalOnRtlDrawable)
            drawable = ((WearToggle$FlipHorizontalOnRtlDrawable)drawable).getDrawable();
        return drawable;
    }

    public final void setButtonDrawable(Drawable drawable)
    {
        super.setButtonDrawable(new WearToggle$FlipHorizontalOnRtlDrawable(drawable));
    }
}
