/*
 * Speeds up or slows down any finite animation spec by mapping real play time into the wrapped
 * spec's time. vectorize wraps the wrapped spec's vectorized form in Vectorized. Vectorized
 * multiplies play time by speed, divides incoming velocities by speed into the wrapped spec's
 * units, multiplies outgoing velocities back by speed, and divides the duration by speed.
 */
package com.google.android.clockwork.systemui.compose.utils

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D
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
        // For speed 2, 100 ms of real play time reads the wrapped spec at 200 ms; toLong truncates
        // the product toward zero.
        private fun scaled(playTimeNanos: Long) = (playTimeNanos * speed).toLong()

        // Scales each component by factor. AnimationVector is sealed to these four sizes, so the
        // when is exhaustive, and the unchecked cast holds because the result has the same type as
        // v.
        @Suppress("UNCHECKED_CAST")
        private fun scaledVelocity(v: V, factor: Float = speed): V = when (val a: AnimationVector = v) {
            is AnimationVector1D -> AnimationVector1D(a.value * factor)
            is AnimationVector2D -> AnimationVector2D(a.v1 * factor, a.v2 * factor)
            is AnimationVector3D -> AnimationVector3D(a.v1 * factor, a.v2 * factor, a.v3 * factor)
            is AnimationVector4D ->
                AnimationVector4D(a.v1 * factor, a.v2 * factor, a.v3 * factor, a.v4 * factor)
        } as V

        override fun getValueFromNanos(
            playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
        ): V = spec.getValueFromNanos(
            scaled(playTimeNanos), initialValue, targetValue, scaledVelocity(initialVelocity, 1 / speed))

        override fun getVelocityFromNanos(
            playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V
        ): V = scaledVelocity(spec.getVelocityFromNanos(
            scaled(playTimeNanos), initialValue, targetValue, scaledVelocity(initialVelocity, 1 / speed)))

        // For speed 2, a wrapped duration of 300 ms gives 150 ms. With speed 0 the division gives
        // infinity, which toLong turns into Long.MAX_VALUE.
        override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
            (spec.getDurationNanos(
                initialValue, targetValue, scaledVelocity(initialVelocity, 1 / speed)) / speed).toLong()
    }
}
