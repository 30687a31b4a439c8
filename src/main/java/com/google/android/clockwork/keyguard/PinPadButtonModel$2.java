/*
 * Empty concrete subclass of PinPadButtonModel that adds no fields or behavior.
 */
package com.google.android.clockwork.keyguard;

class PinPadButtonModel$2 extends PinPadButtonModel {}
