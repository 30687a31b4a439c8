package com.google.android.clockwork.common.setup.wearable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Type of commands. */
@Retention(RetentionPolicy.SOURCE)
@interface Command$Type {}
