/*
 * An empty interface with no methods or constants.
 */
package com.google.android.clockwork.settings.display;

interface DisplaySizeCalculator$Injector {
}
