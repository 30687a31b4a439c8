package com.google.android.clockwork.common.wearable.wearmaterial.slider;

/** The slider library's R class; its ids are pinned to the same values in res/values/public.xml. */
public final class R {
    public static final class id {
        /**
         * Static but not final, so these ids are read at run time, not inlined into callers.
         */
        public static int inline_slider_decrement = 2131362280;
        public static int inline_slider_increment = 2131362281;
        public static int inline_slider_progress = 2131362282;
    }
}
