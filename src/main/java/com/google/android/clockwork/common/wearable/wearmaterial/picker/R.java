package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/** The picker library's R class; the ids it uses are pinned to the same values in res/values/public.xml. */
public final class R {
    public static final class id {
        public static int wear_picker_action_button = 2131363006;
        public static int wear_picker_column_label = 2131363008;
        public static int wear_picker_column_list = 2131363009;
        public static int wear_picker_toggle = 2131363011;
    }
}
