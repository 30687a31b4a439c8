/*
 * Base route type; by default every route reports itself reachable, and subclasses override
 * isReachable to test the context and arguments.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import android.content.Context;

import java.util.Map;

import kotlin.collections.EmptyList;

public abstract class NavRoute {
    /**
     * The int argument is ignored; it only delegates to the no-argument constructor.
     */
    public NavRoute(int unused) {
        this();
    }

    public NavRoute() {
        EmptyList list = EmptyList.INSTANCE;
    }

    public boolean isReachable(Context $this$isReachable, Map<String, ? extends Object> args) {
        return true;
    }
}
