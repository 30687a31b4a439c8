package com.android.wm.shell.shared;

public final class R {
public static final class id {
    /**
     * Resource id of the container view for the manage-windows menu.
     */
    public static int manage_windows_menu_container = 2131362342;
}
}
