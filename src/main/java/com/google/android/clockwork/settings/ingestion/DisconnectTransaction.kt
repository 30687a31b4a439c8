/*
 * Declares an EsmConfig type with no constructor parameters and no members of its own.
 */
package com.google.android.clockwork.settings.ingestion

class DisconnectTransaction : EsmConfig
