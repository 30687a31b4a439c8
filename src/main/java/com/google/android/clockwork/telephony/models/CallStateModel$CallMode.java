package com.google.android.clockwork.telephony.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes what kind of call this is, such as a regular phone call or a return call.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CallStateModel$CallMode {}
