package com.google.android.clockwork.settings.ingestion

/**
 * Success may wrap null; Failure carries only a message string.
 */
sealed class EsmTransactionResult {
    data class Success(val value: Any?) : EsmTransactionResult()
    data class Failure(val error: String) : EsmTransactionResult()
}
