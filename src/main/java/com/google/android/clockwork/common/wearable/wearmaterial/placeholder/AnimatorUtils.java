/*
 * Holds no members; its private constructor blocks any instantiation.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

final class AnimatorUtils {
    private AnimatorUtils() {
    }
}
