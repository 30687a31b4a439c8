/*
 * Declares an empty class in this package with no members.
 */
package com.google.android.clockwork.settings.connectivity;

public class ConnectivityConsts {
}
