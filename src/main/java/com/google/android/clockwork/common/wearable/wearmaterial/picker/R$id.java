package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Fields are static but not final, so they aren't compile-time constants and can't serve as switch
 * case labels.
 */
public final class R$id {
    public static int none = 2131362435;
    public static int picker_center_column_label = 2131362511;
    public static int top_label_barrier = 2131362923;
    public static int vertical = 2131362953;
    public static int wear_picker_action_button = 2131363006;
    public static int wear_picker_column_expanded = 2131363007;
    public static int wear_picker_column_label = 2131363008;
    public static int wear_picker_column_list = 2131363009;
    public static int wear_picker_row_column = 2131363010;
    public static int wear_picker_toggle = 2131363011;
    public static int wear_separator_text = 2131363015;
    public static int wrap_content = 2131363058;
}
