/*
 * Singleton ArgParser that reads an Intent's "component" extra through ComponentNameExtractor
 * under the key nfcPaymentServiceComponent.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

public final class PaymentComponentParser extends ArgParser {
    public static final PaymentComponentParser INSTANCE = new PaymentComponentParser();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private PaymentComponentParser() {
        super("nfcPaymentServiceComponent", false, new ComponentNameExtractor());
    }
}
