/*
 * Typed views of single keys in the Global, System or Secure settings tables. Each setting holds a
 * resolver, a scope and a key, and its reads and writes go through that scope's getters and
 * putters, passing the stored default for keys that are unset. SettingsRepo.ScopeFactory builds
 * these settings from a repo whose resolver has to be assigned first.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common

import android.content.ContentResolver

/** An int setting; reads give [default] while the key is unset. */
class IntSetting(resolver: ContentResolver, scope: SettingsScope, key: String, defaultValue: Int) :
  BaseSetting<Int>(resolver, scope, key, defaultValue) {
  override var value: Int
    get() = scope.getInt(contentResolver, key, default)
    set(value) {
      scope.putInt(contentResolver, key, value)
    }
}

/** A boolean stored as an int: 1 is true, anything else false. */
class IntBackedBooleanSetting(
  resolver: ContentResolver,
  scope: SettingsScope,
  key: String,
  defaultValue: Boolean,
) : BaseSetting<Boolean>(resolver, scope, key, defaultValue) {
  /**
   * Kept as an int so the scope's getInt can return it for an unset key: a default of true gives
   * 1, which then reads back as true.
   */
  private val intDefault = if (defaultValue) 1 else 0

  override var value: Boolean
    get() = scope.getInt(contentResolver, key, intDefault) == 1
    set(value) {
      scope.putInt(contentResolver, key, if (value) 1 else 0)
    }
}

/**
 * Only a getter is declared here, so the float, long and string settings can only be read through
 * these classes.
 */
class FloatSetting(resolver: ContentResolver, scope: SettingsScope, key: String, defaultValue: Float) :
  BaseSetting<Float>(resolver, scope, key, defaultValue) {
  override val value: Float
    get() = scope.getFloat(contentResolver, key, default)
}

class LongSetting(resolver: ContentResolver, scope: SettingsScope, key: String, defaultValue: Long) :
  BaseSetting<Long>(resolver, scope, key, defaultValue) {
  override val value: Long
    get() = scope.getLong(contentResolver, key, default)
}

class StringSetting(resolver: ContentResolver, scope: SettingsScope, key: String, defaultValue: String?) :
  BaseSetting<String?>(resolver, scope, key, defaultValue) {
  override val value: String?
    get() = scope.getString(contentResolver, key, default)
}

/** The Global, System and Secure settings of one content resolver. */
class SettingsRepo {
  /**
   * All four are lateinit and throw if they are read before assignment; getSettings assigns all of
   * them together.
   */
  lateinit var contentResolver: ContentResolver
  lateinit var global: ScopeFactory
  lateinit var system: ScopeFactory
  lateinit var secure: ScopeFactory

  /** Makes settings of one table ([scope]). */
  class ScopeFactory(val repo: SettingsRepo, val scope: SettingsScope) {
    /**
     * Reads repo.contentResolver at call time, so the repo's resolver must already be set; int
     * gives the same result by way of int_.
     */
    fun int_(defaultValue: Int, key: String): IntSetting =
      IntSetting(repo.contentResolver, scope, key, defaultValue)

    fun int(defaultValue: Int, key: String): IntSetting = int_(defaultValue, key)

    fun intBackedBoolean(key: String, defaultValue: Boolean): IntBackedBooleanSetting =
      IntBackedBooleanSetting(repo.contentResolver, scope, key, defaultValue)

    /**
     * The key is fixed here; only the default comes from the caller.
     */
    fun long_(defaultValue: Long): LongSetting =
      LongSetting(repo.contentResolver, scope, "wear_activity_auto_resume_timeout_ms", defaultValue)
  }
}
