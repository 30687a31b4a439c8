package com.google.android.clockwork.common.wearable.wearmaterial.util;

/**
 * The ids are non-final and set in a static block, so they are not constants.
 */
public final class R$id
{
    public static int alpha;
    public static int color;
    public static int none;
    
    static {
        R$id.alpha = 2131361895;
        R$id.color = 2131362067;
        R$id.none = 2131362435;
    }
}
