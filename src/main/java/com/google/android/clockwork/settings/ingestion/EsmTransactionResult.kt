package com.google.android.clockwork.settings.ingestion

/**
 * Success carries the operation's value (which may be null); Failure carries only a message string.
 */
sealed class EsmTransactionResult<out T> {
    data class Success<out T>(val value: T) : EsmTransactionResult<T>()
    data class Failure(val error: String) : EsmTransactionResult<Nothing>()
}
