/*
 * Maps any incoming intent to the connectivity screen, ignoring its contents and returning a
 * navigation result for the CONNECTIVITY route with an empty argument map.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import java.lang.invoke.VarHandle;

public final class AirplaneModeMapper implements DeepLinkMapper {
    public static final AirplaneModeMapper INSTANCE = new AirplaneModeMapper();

    private AirplaneModeMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        // Dereferencing the activity makes a null activity fail here with a NullPointerException,
        // although it is not otherwise used.
        mapperContext.getActivity().getClass();
        DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
        navigate.target = new DeepLinkTarget("CONNECTIVITY", new java.util.HashMap<>(), false);
        VarHandle.storeStoreFence();
        return navigate;
    }
}
