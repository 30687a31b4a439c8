/*
 * Handles a request to change a default NFC service. It reads the category and component arguments
 * and navigates to the payment-default route, or finishes when the arguments are missing or the
 * category is not "payment".
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

public final class NfcPaymentDefaultMapper implements DeepLinkMapper {
    public static final NfcPaymentDefaultMapper INSTANCE = new NfcPaymentDefaultMapper();

    private NfcPaymentDefaultMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        HashMap map = ArgParsersKt.parseArgs(intent, PaymentCategoryParser.INSTANCE.withRequire(), PaymentComponentParser.INSTANCE.withRequire());
        // A null map ends the deep link with Finish instead of navigating.
        if (map == null) {
            return DeepLinkResult.Finish.INSTANCE;
        }
        String str = (String) map.get("nfcPaymentCategory");
        // "payment".equals also rejects a null category; any other value, such as "other", is
        // logged and the deep link finishes.
        if (!"payment".equals(str)) {
            Log.e("DeepLinkRouteStore", "Don't support defaults for the category: " + str);
            return DeepLinkResult.Finish.INSTANCE;
        }
        // The whole parsed map is passed on as the route arguments used to fill
        // {nfcPaymentServiceComponent}.
        DeepLinkTarget deepLinkTarget = new DeepLinkTarget("NFC_PAYMENT_DEFAULT/{nfcPaymentServiceComponent}", map, false);
        DeepLinkResult.Navigate deepLinkResult$Navigate = new DeepLinkResult.Navigate();
        deepLinkResult$Navigate.target = deepLinkTarget;
        return deepLinkResult$Navigate;
    }
}
