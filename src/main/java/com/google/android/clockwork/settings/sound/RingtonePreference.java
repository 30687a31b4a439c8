package com.google.android.clockwork.settings.sound;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/**
 * A row whose value is a ringtone chosen in the system ringtone picker. The screen starts the
 * picker with the intent this row prepares, and hands the picked ringtone to
 * {@link #onSaveRingtone}. XML attributes: {@code android:ringtoneType}, {@code
 * android:showDefault}, {@code android:showSilent}.
 */
public class RingtonePreference extends WearPreference {
    private static final int[] ATTRS = {
        android.R.attr.ringtoneType, android.R.attr.showDefault, android.R.attr.showSilent
    };

    public int mRingtoneType;
    public boolean mShowDefault;
    public boolean mShowSilent;

    public RingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mRingtoneType = a.getInt(0, RingtoneManager.TYPE_RINGTONE);
        mShowDefault = a.getBoolean(1, true);
        mShowSilent = a.getBoolean(2, true);
        a.recycle();
    }

    /** Fills the picker intent: the current ringtone, the type and which extra rows to offer. */
    public void onPrepareRingtonePickerIntent(Intent intent) {
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, onRestoreRingtone());
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, mShowDefault);
        if (mShowDefault) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI,
                    RingtoneManager.getDefaultUri(mRingtoneType));
        }
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, mShowSilent);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, mRingtoneType);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getTitle());
    }

    /** Stores the picked ringtone; null (silent) is stored as empty. */
    public void onSaveRingtone(Uri ringtoneUri) {
        persistString(ringtoneUri != null ? ringtoneUri.toString() : "");
    }

    /** The stored ringtone, or null for none. */
    public Uri onRestoreRingtone() {
        String uri = getPersistedString(null);
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }
}
