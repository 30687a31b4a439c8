/*
 * Empty final class that declares no fields, methods or nested types.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

public final class RestrictablePreference$DefaultImpls {
}
