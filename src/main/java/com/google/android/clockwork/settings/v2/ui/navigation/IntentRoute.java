/*
 * A route that is reachable only when its Intent builder, given the context and arguments, returns
 * an Intent that at least one activity resolves.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public class IntentRoute extends NavRoute {
    public final Function2<? super Context, ? super Map<String, ? extends Object>, Intent> getIntent;

    public IntentRoute(Function2<? super Context, ? super Map<String, ? extends Object>, Intent> getIntent) {
        super(0);
        this.getIntent = getIntent;
    }

    @Override
    public boolean isReachable(Context context, Map<String, ? extends Object> args) {
        // A null Intent makes the route unreachable without querying the package manager.
        Intent intent = this.getIntent.invoke(context, args);
        if (intent == null) {
            return false;
        }
        // Flags 0 adds no match filter; any activity that resolves the Intent counts.
        Collection queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        return !queryIntentActivities.isEmpty();
    }
}
