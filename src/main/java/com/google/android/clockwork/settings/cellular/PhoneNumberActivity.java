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
        Bundle bundle2 = new Bundle();
        bundle2.putInt("extra_icon_res_id", R.drawable.ic_check_white);
        // Allowing an empty entry means onDialPadEnd can receive an empty number, which is then
        // passed on like any other.
        bundle2.putBoolean("extra_allow_empty_number", true);
        dialpadFragment.setArguments(bundle2);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.add(R.id.dialpad_container, dialpadFragment);
        beginTransaction.commit();
    }

    @Override // com.google.android.clockwork.telephony.DialpadHost
    public final void onDialPadEnd(final String str) {
        final PhoneNumberActivity phoneNumberActivity = this;
        // Previous number supplied by the caller; when the extra is missing it is shown as an
        // empty string instead of being formatted.
        String stringExtra = phoneNumberActivity.getIntent().getStringExtra("old_number");
        final PhoneNumberActivity phoneNumberActivity2 = phoneNumberActivity;
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(phoneNumberActivity2);
        builder.setTitle(R.string.pref_phoneNumber);
        Context applicationContext = phoneNumberActivity2.getApplicationContext();
        Object[] objArr = new Object[2];
        // Both numbers are formatted for display only; the raw str, not this formatted text, is
        // what goes to the service.
        objArr[0] = stringExtra == null ? "" : Utils.formatNumber(phoneNumberActivity2, stringExtra);
        objArr[1] = str != null ? Utils.formatNumber(phoneNumberActivity2, str) : "";
        builder.alertDialogMessage = applicationContext.getString(R.string.settings_update_phone_number, objArr);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
            @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
            public final void onActionClicked(int i, Object obj) {
                WearAlertDialog wearAlertDialog = (WearAlertDialog) obj;
                // Code -2 takes the confirm path: the unformatted number and the caller's receiver
                // go to SetNumberService, and the same intent is returned as the activity result
                // with RESULT_OK (-1).
                if (i == -2) {
                    wearAlertDialog.dismiss();
                    Parcelable parcelableExtra = phoneNumberActivity2.getIntent().getParcelableExtra("result_receiver");
                    Intent putExtra = new Intent("action.set_phone_number_display").putExtra("new_number", str).putExtra("result_receiver", parcelableExtra);
                    putExtra.setClass(phoneNumberActivity2.getApplicationContext(), SetNumberService.class);
                    // Started from the application context, and the activity finishes right after,
                    // leaving the service to report through the forwarded receiver.
                    phoneNumberActivity2.getApplicationContext().startService(putExtra);
                    phoneNumberActivity2.setResult(-1, putExtra);
                    phoneNumberActivity2.finish();
                    return;
                }
                wearAlertDialog.dismiss();
                // Any other code cancels: since no service will report back, the caller's
                // receiver, if one was supplied, gets code 0 with a null bundle.
                ResultReceiver resultReceiver = (ResultReceiver) phoneNumberActivity2.getIntent().getParcelableExtra("result_receiver");
                if (resultReceiver != null) {
                    resultReceiver.send(0, null);
                }
                phoneNumberActivity2.setResult(0, null);
                phoneNumberActivity2.finish();
            }
        };
        builder.create().show(getSupportFragmentManager(), "PhoneNumberActivity");
    }
}
