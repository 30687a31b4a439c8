/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

class WearPlaceholderPulseDrawable$1 {
}
