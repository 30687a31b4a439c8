/*
 * Builds a SettingsRepo for a content resolver, with one ScopeFactory per settings table; the
 * settings property and getGlobalSettings are shortcuts over it.
 */
@file:JvmName("SettingsRepoKt")

package com.google.android.clockwork.settings.v2.viewmodel.common

import android.content.ContentResolver

/** The Global, System and Secure settings read and written through this content resolver. */
fun ContentResolver.getSettings(): SettingsRepo {
  val settingsRepo = SettingsRepo()
  settingsRepo.contentResolver = this
  settingsRepo.global = SettingsRepo.ScopeFactory(settingsRepo, GlobalSettingsScope.INSTANCE)
  settingsRepo.system = SettingsRepo.ScopeFactory(settingsRepo, SystemSettingsScope.INSTANCE)
  settingsRepo.secure = SettingsRepo.ScopeFactory(settingsRepo, SecureSettingsScope.INSTANCE)
  return settingsRepo
}

/**
 * Builds a new repo on every read; nothing is cached.
 */
val ContentResolver.settings: SettingsRepo
  @JvmName("settings") get() = getSettings()

fun ContentResolver.getGlobalSettings(): SettingsRepo.ScopeFactory = getSettings().global
