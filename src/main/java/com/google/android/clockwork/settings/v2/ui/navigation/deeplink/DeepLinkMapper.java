/*
 * Contract for each deep-link handler: given the incoming intent and the mapper context, return
 * the DeepLinkResult to act on.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

public interface DeepLinkMapper {
    DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext);
}
