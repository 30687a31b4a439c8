package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * TypedArray indexes follow the order of entries in BlendDrawable.
 */
public final class R$styleable
{
    public static final int[] BlendDrawable;
    
    static {
        BlendDrawable = new int[] { 16843161, 2130968786 };
    }
}
