package com.google.android.clockwork.settings.ingestion

/**
 * Declares no members of its own; it only supplies the delete case as an EsmConfig.
 */
class DeleteTransaction : EsmConfig
