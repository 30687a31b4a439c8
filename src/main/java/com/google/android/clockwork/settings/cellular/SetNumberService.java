package com.google.android.clockwork.settings.cellular;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Stores the number the user confirmed on PhoneNumberActivity as the line 1 number shown for this
 * watch, then tells the caller's ResultReceiver: RESULT_OK when stored, 0 otherwise.
 */
public class SetNumberService extends IntentService {
    public SetNumberService() {
        super("SetNumberService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (!"action.set_phone_number_display".equals(intent.getAction())) {
            return;
        }
        String number = intent.getStringExtra("new_number");
        boolean stored = false;
        try {
            stored = getSystemService(TelephonyManager.class).setLine1NumberForDisplay(null, number);
        } catch (SecurityException | UnsupportedOperationException e) {
            Log.e("SetNumberService", "Could not store the phone number", e);
        }
        ResultReceiver receiver = intent.getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(stored ? Activity.RESULT_OK : 0, null);
        }
    }
}
