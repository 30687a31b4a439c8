/*
 * Marker annotation for types, kept in source only, so it is absent from compiled classes and
 * unseen by reflection.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ProvidesNavRoute {
}
