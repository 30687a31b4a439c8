/*
 * Implements a one-argument function that removes a Consumer from a SchoolMode. invoke casts the
 * stored receiver to SchoolMode and forwards the consumer, which should be the instance passed
 * when adding.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import com.google.wear.modes.SchoolMode
import java.util.function.Consumer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to SchoolMode.removeIsActiveListener. */
class SchoolModeRemoveIsActiveListener protected constructor() :
  FunctionReferenceImpl(0, null, null, null, 0),
  Function1<Consumer<Boolean>, Unit> {
  override fun invoke(consumer: Consumer<Boolean>) {
    (receiver as SchoolMode).removeIsActiveListener(consumer)
  }
}
