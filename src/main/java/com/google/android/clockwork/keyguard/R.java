package com.google.android.clockwork.keyguard;

/**
 * The library R: its ids keep their values (pinned for the app in res/values/public.xml). Fields are
 * not final, so code reads the current values at run time.
 */
public final class R {
    public static final class id {
        public static int button_0 = 2131361997;
        public static int button_1 = 2131362000;
        public static int button_2 = 2131362002;
        public static int button_3 = 2131362004;
        public static int button_4 = 2131362006;
        public static int button_5 = 2131362008;
        public static int button_6 = 2131362009;
        public static int button_7 = 2131362010;
        public static int button_8 = 2131362011;
        public static int button_9 = 2131362012;
        public static int button_del = 2131362016;
        public static int button_enter = 2131362017;
        public static int end_guideline = 2131362167;
        public static int numbers_view = 2131362446;
        public static int pin_1 = 2131362513;
        public static int pin_2 = 2131362514;
        public static int pin_3 = 2131362515;
        public static int pin_4 = 2131362516;
        public static int pin_dot = 2131362517;
        public static int pin_edit = 2131362518;
        public static int pin_pad = 2131362519;
        public static int pin_pad_new = 2131362520;
        public static int start_guideline = 2131362687;
    }

    /**
     * An attribute's position in its array is the index used to read it from a TypedArray. The
     * library's attr ids (0x7f04061d..0x7f040621) can't be pinned with aapt v1, which needs attr as
     * the first type, so the arrays are the app's.
     */
    public static final class styleable {
        public static final int[] PinPadDot =
                com.google.android.apps.wearable.settings.R.styleable.PinPadDot;
        public static final int[] PinPadView =
                com.google.android.apps.wearable.settings.R.styleable.PinPadView;
    }
}
