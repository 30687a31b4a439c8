/*
 * Empty marker interface with no methods.
 */
package com.google.android.clockwork.settings.cellular;

interface EuiccManagerCallbackListener {}
