package com.google.android.clockwork.systemui.compose.utils

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.withFrameMillis

/** Returns a version of this spec that runs 1.5 times faster. */
fun <T : Any> FiniteAnimationSpec<T>.faster(): FiniteAnimationSpec<T> {
  return if (this is SpringSpec<*>) {
    // A spring's duration scales with 1 / sqrt(stiffness).
    @Suppress("UNCHECKED_CAST")
    (this as SpringSpec<T>).let {
      // Multiplying stiffness by 2.25 divides duration by sqrt(2.25) = 1.5; for example, stiffness
      // 400 becomes 900.
      SpringSpec(it.dampingRatio, it.stiffness * 1.5f * 1.5f, it.visibilityThreshold)
    }
  } else {
    WrappedAnimationSpec(this, 1.5f)
  }
}

/** Suspends until [condition] holds, giving up once more than a second of frame time has passed. */
suspend fun waitUntil(
  condition: () -> Boolean,
) {
  val start = withFrameMillis {
    return@withFrameMillis it
  }
  do {
    if (condition()) return
    val time = withFrameMillis {
      return@withFrameMillis it
    }
    // Time counts from the first frame; timing out returns normally, just like success.
    val timedOut = (time - start) > 1000
  } while (!timedOut)
}
