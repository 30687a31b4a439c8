package com.google.android.clockwork.settings.connectivity.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

/** NFC availability for the NFC screens and their deep links. */
public final class NfcSettingsUtil {
    private static final NfcSettingsUtil INSTANCE = new NfcSettingsUtil();

    private NfcSettingsUtil() {}

    public static NfcSettingsUtil getInstance() {
        return INSTANCE;
    }

    public boolean isNfcAvailable(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }
}
