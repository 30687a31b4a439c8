package com.google.android.clockwork.common.wearable.wearmaterial.util;

/** This library's R class (the split R$ parts joined); nothing in the app reads these values. */
public final class R {
    public static final class id {
    public static int alpha;
    public static int color;
    public static int none;
    
    static {
        id.alpha = 2131361895;
        id.color = 2131362067;
        id.none = 2131362435;
    }
    }

    public static final class styleable {
    public static final int[] BlendDrawable;
    
    static {
        BlendDrawable = new int[] { 16843161, 2130968786 };
    }
    }
}
