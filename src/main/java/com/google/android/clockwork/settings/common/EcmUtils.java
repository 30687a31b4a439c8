/*
 * Declares an empty public class with no members or behaviour.
 */
package com.google.android.clockwork.settings.common;

public class EcmUtils {}
