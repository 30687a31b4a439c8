package com.google.android.clockwork.systemui.compose.utils

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec

/** Runs [spec] [speed] times as fast: play time is scaled before it reaches the wrapped spec. */
class WrappedAnimationSpec<T>(val spec: FiniteAnimationSpec<T>, val speed: Float) :
    FiniteAnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedFiniteAnimationSpec<V> = Vectorized(spec.vectorize(converter), speed)

    private class Vectorized<V : AnimationVector>(
        val spec: VectorizedFiniteAnimationSpec<V>,
        val speed: Float,
    ) : VectorizedFiniteAnimationSpec<V> {
        private fun scaled(playTimeNanos: Long) = (playTimeNanos * speed).toLong()

        override fun getValueFromNanos(
            playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
        ): V = spec.getValueFromNanos(scaled(playTimeNanos), initialValue, targetValue, initialVelocity)

        override fun getVelocityFromNanos(
            playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
        ): V = spec.getVelocityFromNanos(
            scaled(playTimeNanos), initialValue, targetValue, initialVelocity)

        override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
            (spec.getDurationNanos(initialValue, targetValue, initialVelocity) / speed).toLong()
    }
}
