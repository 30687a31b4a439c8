package com.google.android.clockwork.settings.v2.viewmodel.restriction

import com.android.settingslib.RestrictedLockUtils.EnforcedAdmin

/** Data class to hold information about a restriction. */
data class RestrictionInfo(@JvmField var enforcedAdmin: EnforcedAdmin)
