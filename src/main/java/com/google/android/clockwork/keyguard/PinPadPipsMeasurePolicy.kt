package com.google.android.clockwork.keyguard

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Measure policy for the PinPadPips layout: measures every child without minimum size
 * constraints and fills the maximum available space.
 */
internal class PinPadPipsMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Children may be smaller than the incoming minimum size.
        val needlessLayoutDispatch = constraints.copy(minWidth = 0, minHeight = 0)
        val transformedPlaceables = measurables.map { measurable ->
            measurable.measure(needlessLayoutDispatch)
        }

        val transformedWidth: Float = 150.dp.toPx()

        // Takes the full maximum size whatever the children measure, so the incoming width and
        // height must be bounded.
        val absoluteWidth: Int = constraints.maxWidth
        val absoluteHeight: Int = constraints.maxHeight

        return layout(absoluteWidth, absoluteHeight) {
            // Every child sits at the top-left origin, so children overlap; placeRelative mirrors
            // that corner in right-to-left layouts.
            transformedPlaceables.forEach { placeable ->
                placeable.placeRelative(x = 0, y = 0)
            }
        }
    }
}
