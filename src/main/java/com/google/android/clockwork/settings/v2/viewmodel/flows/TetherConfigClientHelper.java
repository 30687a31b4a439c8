package com.google.android.clockwork.settings.v2.viewmodel.flows;

/**
 * Declares no methods; implementing it requires nothing.
 */
public interface TetherConfigClientHelper {}
