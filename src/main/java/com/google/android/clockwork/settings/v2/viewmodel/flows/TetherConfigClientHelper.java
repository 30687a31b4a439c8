package com.google.android.clockwork.settings.v2.viewmodel.flows;

/**
 * A registered tether configuration client; close ends the registration.
 */
public interface TetherConfigClientHelper {
    void close();
}
