package com.google.android.clockwork.settings.ingestion

/**
 * Declares no members of its own; it only supplies the connect case as an EsmConfig.
 */
class ConnectTransaction : EsmConfig
