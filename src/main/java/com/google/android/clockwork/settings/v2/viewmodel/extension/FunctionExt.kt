/*
 * Applies an optional transform; a null function or a null result keeps the receiver.
 */
@file:JvmName("FunctionExtKt")

package com.google.android.clockwork.settings.v2.viewmodel.extension

fun <T> T.transformOptionally(function: ((T) -> T?)?): T = function?.invoke(this) ?: this
