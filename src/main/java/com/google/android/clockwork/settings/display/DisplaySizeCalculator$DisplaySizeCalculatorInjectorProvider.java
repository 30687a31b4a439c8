/*
 * Declares one provide() method that returns a DisplaySizeAndFontSizeFragment$1.
 */
package com.google.android.clockwork.settings.display;

interface DisplaySizeCalculator$DisplaySizeCalculatorInjectorProvider {

  public abstract DisplaySizeAndFontSizeFragment$1 provide();
}
