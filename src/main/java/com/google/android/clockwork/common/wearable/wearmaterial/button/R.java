package com.google.android.clockwork.common.wearable.wearmaterial.button;

/** R class of the button library: its ids come from the app's resources (one id space). */
public final class R {
    private R() {}

    public static final class id {
        public static final int wear_chip_selection_control_container =
                com.google.android.apps.wearable.settings.R.id.wear_chip_selection_control_container;

        private id() {}
    }
}
