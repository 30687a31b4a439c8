/*
 * Sends NFC settings intents to the "NFC" route when a default NFC adapter exists and to
 * "NFC_NOT_AVAILABLE" otherwise, always as a Navigate result with no arguments.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.google.android.clockwork.settings.connectivity.nfc.NfcSettingsUtil;

import java.lang.invoke.VarHandle;

public final class NfcMapper implements DeepLinkMapper {
    public static final NfcMapper INSTANCE = new NfcMapper();

    private NfcMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        NfcSettingsUtil.getInstance();
        Context context = mapperContext.getActivity();
        String str = "NFC";
        // Any missing piece counts as unavailable: a null activity, a null application context or
        // no default adapter. The null checks run first, so getDefaultAdapter never receives a
        // null context.
        if (context == null || context.getApplicationContext() == null || NfcAdapter.getDefaultAdapter(context) == null) {
            str = "NFC_NOT_AVAILABLE";
        }
        DeepLinkTarget deepLinkTarget = new DeepLinkTarget(str, new java.util.HashMap<>(), false);
        DeepLinkResult.Navigate deepLinkResult$Navigate = new DeepLinkResult.Navigate();
        deepLinkResult$Navigate.target = deepLinkTarget;
        VarHandle.storeStoreFence();
        return deepLinkResult$Navigate;
    }
}
