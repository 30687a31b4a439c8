/*
 * Passes the locale of the activity's current configuration to LocalePicker.updateLocale each time
 * it runs.
 */
package com.google.android.clockwork.settings.developer;

import com.android.internal.app.LocalePicker;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda3 implements Runnable {
    public DeveloperOptionsFragment f$0;

    @Override
    public final void run() {
        LocalePicker.updateLocale(this.f$0.getActivity().getResources().getConfiguration().locale);
    }
}
