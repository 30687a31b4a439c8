/*
 * Shows a success confirmation by starting either the Compose confirmation activity or the Wear
 * ConfirmationActivity.
 */
package com.google.android.clockwork.settings.keyguard;

import android.content.Context;
import android.content.Intent;

import androidx.wear.activity.ConfirmationActivity;

class ConfirmationProvider {
    public ConfirmationProvider() {}

    public static void showSuccessConfirmation(Context context, boolean shouldUseCompose) {
        if (shouldUseCompose) {
            context.startActivity(new Intent(context, ComposeConfirmationActivity.class));
            return;
        }
        Intent intent = new Intent(context, ConfirmationActivity.class);
        // The Compose path returns before this line, so this animation-type extra of 1 reaches
        // only the Wear activity.
        intent.putExtra("androidx.wear.activity.extra.ANIMATION_TYPE", 1);
        context.startActivity(intent);
    }
}
