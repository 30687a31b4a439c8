/*
 * Availability check that treats every deep-link route as available: invoke takes a
 * DeepLinkMapperContext and returns Boolean.TRUE.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import kotlin.jvm.functions.Function1;

public final class AlwaysAvailable implements Function1 {
    public final byte classId;

    public AlwaysAvailable(byte classId) {
        this.classId = classId;
    }

    public final Object invoke(Object obj) {
        DeepLinkMapperContext deepLinkMapperContext = (DeepLinkMapperContext) obj;
        // A null context throws NullPointerException here instead of counting as available.
        deepLinkMapperContext.getClass();
        return Boolean.TRUE;
    }
}
