/*
 * Declares one provide() method that returns a DisplaySizeCalculator$Injector.
 */
package com.google.android.clockwork.settings.display;

interface DisplaySizeCalculator$DisplaySizeCalculatorInjectorProvider {

  public abstract DisplaySizeCalculator$Injector provide();
}
