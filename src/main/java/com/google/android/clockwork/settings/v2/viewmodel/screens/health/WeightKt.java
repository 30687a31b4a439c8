/*
 * Empty holder class that declares no fields, constants or methods.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health;

public final class WeightKt {
}
