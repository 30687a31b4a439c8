package com.google.android.clockwork.telephony;

/**
 * The telephony library's R: its ids are the app's (the library's resources are merged into the
 * app's, so each name has one id).
 */
public final class R {
    public static final class id {
        public static final int action_button = com.google.android.apps.wearable.settings.R.id.action_button;
        public static final int button_0 = com.google.android.apps.wearable.settings.R.id.button_0;
        public static final int button_0_click_text = com.google.android.apps.wearable.settings.R.id.button_0_click_text;
        public static final int button_0_long_click_text = com.google.android.apps.wearable.settings.R.id.button_0_long_click_text;
        public static final int button_1 = com.google.android.apps.wearable.settings.R.id.button_1;
        public static final int button_2 = com.google.android.apps.wearable.settings.R.id.button_2;
        public static final int button_3 = com.google.android.apps.wearable.settings.R.id.button_3;
        public static final int button_4 = com.google.android.apps.wearable.settings.R.id.button_4;
        public static final int button_5 = com.google.android.apps.wearable.settings.R.id.button_5;
        public static final int button_6 = com.google.android.apps.wearable.settings.R.id.button_6;
        public static final int button_7 = com.google.android.apps.wearable.settings.R.id.button_7;
        public static final int button_8 = com.google.android.apps.wearable.settings.R.id.button_8;
        public static final int button_9 = com.google.android.apps.wearable.settings.R.id.button_9;
        public static final int button_backspace = com.google.android.apps.wearable.settings.R.id.button_backspace;
        public static final int button_pound = com.google.android.apps.wearable.settings.R.id.button_pound;
        public static final int button_star = com.google.android.apps.wearable.settings.R.id.button_star;
        public static final int button_symbols = com.google.android.apps.wearable.settings.R.id.button_symbols;
        public static final int container = com.google.android.apps.wearable.settings.R.id.container;
        public static final int emergency_text = com.google.android.apps.wearable.settings.R.id.emergency_text;
        public static final int num_pad = com.google.android.apps.wearable.settings.R.id.num_pad;
        public static final int number_view = com.google.android.apps.wearable.settings.R.id.number_view;
        public static final int preview_action_button = com.google.android.apps.wearable.settings.R.id.preview_action_button;
        public static final int preview_number_view = com.google.android.apps.wearable.settings.R.id.preview_number_view;
        public static final int scrollview = com.google.android.apps.wearable.settings.R.id.scrollview;
        public static final int status_background = com.google.android.apps.wearable.settings.R.id.status_background;
        public static final int status_backspace_button = com.google.android.apps.wearable.settings.R.id.status_backspace_button;
    }
}
