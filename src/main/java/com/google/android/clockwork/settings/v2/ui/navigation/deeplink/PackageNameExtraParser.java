/*
 * Supplies the "packageName" argument from the intent's "android.provider.extra.APP_PACKAGE"
 * string extra, which is null when that extra is absent.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class PackageNameExtraParser extends ArgParser {
    public static final PackageNameExtraParser INSTANCE = new PackageNameExtraParser();

    private PackageNameExtraParser() {
        super("packageName", false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return PackageNameExtraParser.readPackageName((Intent) obj);
            }
        });
    }

    /**
     * The extra's key differs from the argument key, so routes only ever see the value under
     * "packageName".
     */
    static final String readPackageName(Intent intent) {
        return intent.getStringExtra("android.provider.extra.APP_PACKAGE");
    }
}
