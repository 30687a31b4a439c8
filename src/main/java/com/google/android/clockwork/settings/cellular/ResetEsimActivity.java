/*
 * Hosts ResetEsimFragment on a translucent Wear Material theme, so that the reset confirmation
 * appears as a dialog over the previous screen.
 */
package com.google.android.clockwork.settings.cellular;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.apps.wearable.settings.R;

public class ResetEsimActivity extends FragmentActivity {
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.WearMaterialTranslucentTheme);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding a second would show the reset flow twice.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ResetEsimFragment()).commit();
        }
    }
}
