/*
 * Reads the package name from an intent whose data URI has the "package" scheme.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink

object PackageNameUriParser : ArgParser<String?>(
    key = "packageName",
    isRequired = false,
    extractor = { intent ->
        intent.data.takeIf { it?.scheme == "package" }?.schemeSpecificPart
    }
)
