/*
 * Member-less marker annotation for fields; source retention means the compiler discards it, so it
 * is never visible at runtime.
 */
package com.google.android.clockwork.common.wearable.settings;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
@interface WearSettingsMetadata {}
