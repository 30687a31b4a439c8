package com.google.android.clockwork.settings.sound;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.AttributeSet;

/** The device's default ringtone of this row's type, kept by RingtoneManager. */
public class DefaultRingtonePreference extends RingtonePreference {

    public DefaultRingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPrepareRingtonePickerIntent(Intent intent) {
        super.onPrepareRingtonePickerIntent(intent);
        // This row sets the default itself, so the picker offers no "default" entry.
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
    }

    @Override
    public void onSaveRingtone(Uri ringtoneUri) {
        RingtoneManager.setActualDefaultRingtoneUri(getContext(), mRingtoneType, ringtoneUri);
    }

    @Override
    public Uri onRestoreRingtone() {
        return RingtoneManager.getActualDefaultRingtoneUri(getContext(), mRingtoneType);
    }
}
