package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * The first non-null value wins. Extras are checked in this order: ":settings:fragment_args_key",
 * "targetPreferenceKey", "prefKey", "target_preference_key". Then the data URI query parameters
 * "prefKey" and "targetPreferenceKey" are checked, when the URI is hierarchical.
 */
public final class TargetPreferenceKeyExtractor implements Function1 {
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        intent.getClass();
        String stringExtra = intent.getStringExtra(":settings:fragment_args_key");
        if (stringExtra != null) {
            return stringExtra;
        }
        String stringExtra2 = intent.getStringExtra("targetPreferenceKey");
        if (stringExtra2 != null) {
            return stringExtra2;
        }
        String stringExtra3 = intent.getStringExtra("prefKey");
        if (stringExtra3 == null) {
            stringExtra3 = intent.getStringExtra("target_preference_key");
            if (stringExtra3 == null) {
                // Fall back to query parameters of the intent data; an opaque URI such as
                // package:<name> has none.
                Uri data = intent.getData();
                if (data != null && data.isHierarchical()) {
                    stringExtra3 = data.getQueryParameter("prefKey");
                } else {
                    stringExtra3 = null;
                }
                if (stringExtra3 == null) {
                    Uri data2 = intent.getData();
                    if (data2 != null && data2.isHierarchical()) {
                        return data2.getQueryParameter("targetPreferenceKey");
                    }
                    // Null when no source has a value and the intent has no hierarchical data URI.
                    return null;
                }
            }
        }
        return stringExtra3;
    }
}
