package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

/** This library's R class (the split R$ parts joined); nothing in the app reads these values. */
public final class R {
    public static final class id {
    /**
     * Fields are static but not final, so callers read them at run time instead of having the
     * values inlined when compiling.
     */
    public static int check_box_checked = 2131362045;
    /**
     * Each control state has enabled and disabled ids; keep them paired when adding states.
     */
    public static int check_box_checked_disabled = 2131362046;
    public static int check_box_unchecked = 2131362047;
    public static int check_box_unchecked_disabled = 2131362048;
    public static int radio_button_off = 2131362550;
    public static int radio_button_off_disabled = 2131362551;
    public static int radio_button_on = 2131362552;
    public static int radio_button_on_disabled = 2131362553;
    public static int wear_toggle_off = 2131363020;
    public static int wear_toggle_off_disabled = 2131363021;
    public static int wear_toggle_on = 2131363022;
    public static int wear_toggle_on_disabled = 2131363023;
    }
}
