package com.google.android.clockwork.common.system;

/**
 * Constants related to the system configuration and functionality of Wear.
 */
public final class WearSystemConstants {

}
