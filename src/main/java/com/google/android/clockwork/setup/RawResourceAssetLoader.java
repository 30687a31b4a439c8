/*
 * Implements AssetLoader with an empty body and adds no members of its own.
 */
package com.google.android.clockwork.setup;

public final class RawResourceAssetLoader implements AssetLoader {
}
