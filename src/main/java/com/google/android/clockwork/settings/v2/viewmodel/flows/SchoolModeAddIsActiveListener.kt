/*
 * Implements a two-argument function that adds a Consumer of Boolean updates to a SchoolMode with
 * the given Executor. invoke casts the stored receiver to SchoolMode and forwards both arguments
 * unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import com.google.wear.modes.SchoolMode
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to SchoolMode.addIsActiveListener. */
class SchoolModeAddIsActiveListener protected constructor() :
  FunctionReferenceImpl(0, null, null, null, 0),
  Function2<Executor, Consumer<Boolean>, Unit> {
  override fun invoke(executor: Executor, consumer: Consumer<Boolean>) {
    (receiver as SchoolMode).addIsActiveListener(executor, consumer)
  }
}
