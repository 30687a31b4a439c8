/*
 * Supplies the "nfcPaymentCategory" argument from the intent's "category" string extra, which is
 * null when missing.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class PaymentCategoryParser extends ArgParser {
    public static final PaymentCategoryParser INSTANCE = new PaymentCategoryParser();

    private PaymentCategoryParser() {
        // NfcPaymentDefaultMapper reads this key back from the parsed map and accepts only
        // "payment".
        super("nfcPaymentCategory", false, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return PaymentCategoryParser.readCategory((Intent) obj);
            }
        });
    }

    static final String readCategory(Intent intent) {
        return intent.getStringExtra("category");
    }
}
