package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

/** The placeholder library's R class; its ids are pinned to the same values in res/values/public.xml. */
public final class R {
    public static final class id {
        /**
         * Non-final, so callers read the field at run time instead of an inlined constant.
         */
        public static int pulse_animator = 2131362548;

        public static int reveal_animator = 2131362571;

        public static int reveal_content = 2131362572;
    }
}
