/*
 * Supplies a Wear Material 3 theme whose default colors come from the platform's dynamic system
 * color resources. Primary, secondary and tertiary, with their dim and on colors, use the fixed
 * slots, while the containers, surfaces, outlines, background and error roles use the dark
 * variants. errorDim is not read from a resource; it is derived from the error container color
 * through the CAM color model. Motion falls back to the motion scheme of the enclosing
 * MaterialTheme, and typography falls back to rememberGoogleTypography, which follows the system
 * font weight adjustment. Kotlin evaluates default arguments on each call that omits them, so the
 * resource reads and the CAM conversion run in composition whenever no scheme is passed, and are
 * skipped when one is.
 */
package com.google.android.clockwork.settings.v2.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.wear.compose.material3.ColorScheme
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.MotionScheme
import androidx.wear.compose.material3.Typography

import com.android.internal.graphics.cam.Cam

/**
 * Applies the Material theme built from the device's dynamic system colors, the current motion
 * scheme and the Google Sans Flex typography.
 */
@Composable
public fun GoogleMaterialTheme(
    scheme: ColorScheme =
        ColorScheme(
            primary = colorResource(android.R.color.system_primary_fixed),
            primaryDim = colorResource(android.R.color.system_primary_fixed_dim),
            primaryContainer = colorResource(android.R.color.system_primary_container_dark),
            onPrimary = colorResource(android.R.color.system_on_primary_fixed),
            onPrimaryContainer = colorResource(android.R.color.system_on_primary_container_dark),
            secondary = colorResource(android.R.color.system_secondary_fixed),
            secondaryDim = colorResource(android.R.color.system_secondary_fixed_dim),
            secondaryContainer = colorResource(android.R.color.system_secondary_container_dark),
            onSecondary = colorResource(android.R.color.system_on_secondary_fixed),
            onSecondaryContainer =
                colorResource(android.R.color.system_on_secondary_container_dark),
            tertiary = colorResource(android.R.color.system_tertiary_fixed),
            tertiaryDim = colorResource(android.R.color.system_tertiary_fixed_dim),
            tertiaryContainer = colorResource(android.R.color.system_tertiary_container_dark),
            onTertiary = colorResource(android.R.color.system_on_tertiary_fixed),
            onTertiaryContainer = colorResource(android.R.color.system_on_tertiary_container_dark),
            surfaceContainerLow = colorResource(android.R.color.system_surface_container_low_dark),
            surfaceContainer = colorResource(android.R.color.system_surface_container_dark),
            surfaceContainerHigh =
                colorResource(android.R.color.system_surface_container_high_dark),
            onSurface = colorResource(android.R.color.system_on_surface_dark),
            onSurfaceVariant = colorResource(android.R.color.system_on_surface_variant_dark),
            outline = colorResource(android.R.color.system_outline_dark),
            outlineVariant = colorResource(android.R.color.system_outline_variant_dark),
            background = colorResource(android.R.color.system_background_dark),
            onBackground = colorResource(android.R.color.system_on_background_dark),
            error = colorResource(android.R.color.system_error_dark),
            onError = colorResource(android.R.color.system_on_error_dark),
            errorContainer = colorResource(android.R.color.system_error_container_dark),
            onErrorContainer = colorResource(android.R.color.system_on_error_container_dark),
            // Same hue and chroma as the error container, at tone 68.
            errorDim =
                Cam.fromInt(colorResource(android.R.color.system_error_container_dark).toArgb())
                    .let { Color(Cam.getInt(it.hue, it.chroma, 68f)) },
        ),
    motionScheme: MotionScheme = MaterialTheme.motionScheme,
    typography: Typography = rememberGoogleTypography(),
    content: @Composable () -> Unit,
): Unit {
    // Passes the three values straight to the Wear MaterialTheme, so content reads them through
    // MaterialTheme.colorScheme, MaterialTheme.typography and MaterialTheme.motionScheme. A nested
    // GoogleMaterialTheme that omits motionScheme inherits the outer one's, because its default
    // reads the current MaterialTheme at the call site.
    MaterialTheme(
        colorScheme = scheme,
        typography = typography,
        motionScheme = motionScheme,
        content = content,
    )
}
