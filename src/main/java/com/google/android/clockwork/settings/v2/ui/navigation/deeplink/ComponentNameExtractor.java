/*
 * Pulls the Intent's "component" ComponentName extra and returns it flattened to a string, or null
 * when the extra is absent.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.ComponentName;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class ComponentNameExtractor implements Function1 {
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        // A null Intent throws NullPointerException here.
        intent.getClass();
        ComponentName componentName = intent.getParcelableExtra("component", ComponentName.class);
        if (componentName != null) {
            // flattenToString joins package and class with a slash.
            return componentName.flattenToString();
        }
        return null;
    }
}
