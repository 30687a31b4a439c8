package com.google.android.clockwork.settings.v2.ui.navigation;

public final class NavFlagExpr {
    static {
        new NavFlagExpr();
    }

    /**
     * Private; the static initializer creates the only instance.
     */
    private NavFlagExpr() {
    }
}
