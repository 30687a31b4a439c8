package com.google.android.clockwork.settings.keyguard;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the user to confirm the screen lock before a protected change, and answers RESULT_OK when
 * it is confirmed. Without a screen lock there is nothing to confirm and it answers RESULT_OK at
 * once.
 */
public class ConfirmDeviceCredentialActivity extends Activity {
    static final int CONFIRM_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        KeyguardManager keyguard = getSystemService(KeyguardManager.class);
        Intent confirm = keyguard.isDeviceSecure()
                ? keyguard.createConfirmDeviceCredentialIntent(null, null)
                : null;
        if (confirm == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivityForResult(confirm, CONFIRM_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(requestCode == CONFIRM_REQUEST && resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
