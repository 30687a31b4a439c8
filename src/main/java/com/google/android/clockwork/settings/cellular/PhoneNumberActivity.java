/*
 * Lets the user enter a phone number on a dialpad and, after confirmation, hands it to
 * SetNumberService to be stored. onCreate places a DialpadFragment that accepts an empty entry.
 * When the dialpad finishes, onDialPadEnd builds a dialog that compares the previous number from
 * the launching intent with the new one. On confirmation the caller's ResultReceiver is forwarded
 * to the service; on cancellation it is sent code 0 directly. The activity's own result matches
 * the choice.
 */
package com.google.android.clockwork.settings.cellular;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.wearable.activity.WearableActivity;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.phone.Utils;
import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.fragments.DialpadFragment;

public class PhoneNumberActivity extends WearableActivity implements DialpadHost {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.voicemail_number_activity);
        Fragment dialpadFragment = new DialpadFragment();
        Bundle args = new Bundle();
        args.putInt("extra_icon_res_id", R.drawable.ic_check_white);
        // Allowing an empty entry means onDialPadEnd can receive an empty number, which is then
        // passed on like any other.
        args.putBoolean("extra_allow_empty_number", true);
        dialpadFragment.setArguments(args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.dialpad_container, dialpadFragment);
        transaction.commit();
    }

    @Override // com.google.android.clockwork.telephony.DialpadHost
    public final void onDialPadEnd(final String number) {
        // Previous number supplied by the caller; when the extra is missing it is shown as an
        // empty string instead of being formatted.
        String oldNumber = getIntent().getStringExtra("old_number");
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this);
        builder.setTitle(R.string.pref_phoneNumber);
        Context applicationContext = getApplicationContext();
        Object[] formatArgs = new Object[2];
        // Both numbers are formatted for display only; the raw number, not this formatted text, is
        // what goes to the service.
        formatArgs[0] = oldNumber == null ? "" : Utils.formatNumber(this, oldNumber);
        formatArgs[1] = number != null ? Utils.formatNumber(this, number) : "";
        builder.alertDialogMessage = applicationContext.getString(R.string.settings_update_phone_number, formatArgs);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
            @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
            public final void onActionClicked(int actionId, Object dialog) {
                WearAlertDialog wearAlertDialog = (WearAlertDialog) dialog;
                // ACTION_POSITIVE takes the confirm path: the unformatted number and the caller's
                // receiver go to SetNumberService, and the same intent is returned as the activity
                // result with RESULT_OK.
                if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                    wearAlertDialog.dismiss();
                    Parcelable receiver = PhoneNumberActivity.this.getIntent().getParcelableExtra("result_receiver");
                    Intent serviceIntent = new Intent("action.set_phone_number_display").putExtra("new_number", number).putExtra("result_receiver", receiver);
                    serviceIntent.setClass(PhoneNumberActivity.this.getApplicationContext(), SetNumberService.class);
                    // Started from the application context, and the activity finishes right after,
                    // leaving the service to report through the forwarded receiver.
                    PhoneNumberActivity.this.getApplicationContext().startService(serviceIntent);
                    PhoneNumberActivity.this.setResult(RESULT_OK, serviceIntent);
                    PhoneNumberActivity.this.finish();
                    return;
                }
                wearAlertDialog.dismiss();
                // Any other code cancels: since no service will report back, the caller's
                // receiver, if one was supplied, gets code 0 with a null bundle.
                ResultReceiver resultReceiver = (ResultReceiver) PhoneNumberActivity.this.getIntent().getParcelableExtra("result_receiver");
                if (resultReceiver != null) {
                    resultReceiver.send(0, null);
                }
                PhoneNumberActivity.this.setResult(RESULT_CANCELED, null);
                PhoneNumberActivity.this.finish();
            }
        };
        builder.create().show(getSupportFragmentManager(), "PhoneNumberActivity");
    }
}
