/*
 * Builds the Wear Material 3 Typography from type-scale and font-variation tokens, with every
 * style drawn in the Google Sans Flex device font. rememberGoogleTypography reads the system font
 * weight adjustment and then, for each style, calls buildFlexCurvedTextStyle for the arc styles or
 * buildFlexTextStyle for the rest. Both builders copy a shared base style and get their font
 * family from createGoogleSansFlexFontFamily. As a result, the adjusted weight is applied twice:
 * once as the style's FontWeight and once as the font's "wght" variation axis. The finished
 * Typography is cached by remember, keyed only on the adjustment, so changing that setting
 * rebuilds every style at once.
 */
package com.google.android.clockwork.settings.v2.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.TextUnit
import androidx.wear.compose.foundation.CurvedTextStyle
import androidx.wear.compose.material3.Typography

import com.google.android.clockwork.settings.v2.ui.theme.tokens.TypeScaleTokens
import com.google.android.clockwork.settings.v2.ui.theme.tokens.TypeVariationTokens

/**
 * The family is resolved by this name from the fonts installed on the device, not from a font
 * resource bundled with the app.
 */
public val GoogleSansFlexDeviceFontFamilyName: DeviceFontFamilyName =
    DeviceFontFamilyName("google-sans-flex")
/**
 * Center alignment splits any extra line height evenly above and below the glyphs. Trim.None keeps
 * that extra space on the first and last lines too, so a block of n lines is n times the line
 * height tall.
 */
public val DefaultLineHeightStyle: LineHeightStyle =
    LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None,
    )

/** Builds the Google Sans Flex family whose "wght" axis follows the adjusted font weight. */
public fun createGoogleSansFlexFontFamily(
    fontVariationSettings: FontVariation.Settings,
    fontWeight: Float,
    fontWeightAdjustment: Int,
): FontFamily {
    // Clamps the axis value to 100..1000. For example, token weight 500 with adjustment 300 gives
    // 800; 900 with 300 gives 1200, which becomes 1000; 200 with -150 gives 50, which becomes 100.
    // The FontWeight set by the builders is clamped separately to 1..1000, so in the last case the
    // style weight is 50 while the axis is 100.
    val weight = (fontWeight + fontWeightAdjustment).coerceIn(100f, 1000f)
    // Any "wght" entry in the token settings is dropped and replaced, so the adjusted weight
    // always wins. The other axes pass through in their original order, with "wght" appended last.
    // The family holds a single Font.
    return FontFamily(
        Font(
            familyName = GoogleSansFlexDeviceFontFamilyName,
            variationSettings =
                FontVariation.Settings(
                    *fontVariationSettings.settings
                        .filterNot { it.axisName == "wght" }
                        .plus(FontVariation.Setting("wght", weight))
                        .toTypedArray()
                ),
        )
    )
}

/**
 * Copies the receiver, replacing weight, size, line height, letter spacing and family; fields it
 * does not set, such as the base lineHeightStyle, carry over. toInt truncates the token weight
 * before the adjustment is added, so 450.7 with adjustment 100 gives FontWeight(550), while the
 * axis receives 550.7. The clamp to 1..1000 matters because FontWeight rejects values outside that
 * range.
 */
public fun TextStyle.buildFlexTextStyle(
    fontVariationSettings: FontVariation.Settings,
    fontWeight: Float,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
    fontWeightAdjustment: Int,
): TextStyle =
    copy(
        fontWeight = FontWeight((fontWeight.toInt() + fontWeightAdjustment).coerceIn(1, 1000)),
        fontSize = fontSize,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        fontFamily =
            createGoogleSansFlexFontFamily(
                fontVariationSettings = fontVariationSettings,
                fontWeight = fontWeight,
                fontWeightAdjustment = fontWeightAdjustment,
            ),
    )

/**
 * Curved counterpart of buildFlexTextStyle, building its weight and family the same way. The top
 * tracking becomes letterSpacing, which is used for text running clockwise. The bottom tracking
 * becomes letterSpacingCounterClockwise, which is used for text running counter-clockwise.
 */
public fun CurvedTextStyle.buildFlexCurvedTextStyle(
    fontVariationSettings: FontVariation.Settings,
    fontWeight: Float,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    spaceTop: TextUnit,
    spaceBottom: TextUnit,
    fontWeightAdjustment: Int,
): CurvedTextStyle =
    copy(
        fontSize = fontSize,
        fontFamily =
            createGoogleSansFlexFontFamily(
                fontVariationSettings = fontVariationSettings,
                fontWeight = fontWeight,
                fontWeightAdjustment = fontWeightAdjustment,
            ),
        fontWeight = FontWeight((fontWeight.toInt() + fontWeightAdjustment).coerceIn(1, 1000)),
        letterSpacing = spaceTop,
        letterSpacingCounterClockwise = spaceBottom,
        lineHeight = lineHeight,
    )

/**
 * Builds the app typography, tracking the system font weight adjustment; it must be called from
 * composition.
 */
@Composable
public fun rememberGoogleTypography(): Typography {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so a new
    // adjustment triggers recomposition and the remember key below sees the new value.
    val configuration = LocalConfiguration.current
    // Int.MAX_VALUE is the platform's "undefined" value for this setting, and it is mapped to 0 so
    // the token weights stay unchanged. Without the mapping, the Int sum in the builders would
    // overflow: 500 + Int.MAX_VALUE wraps to a negative number, which would clamp the style weight
    // to 1.
    val fontWeightAdjustment =
        configuration.fontWeightAdjustment.let { if (it == Int.MAX_VALUE) 0 else it }

    // Keyed only on the adjustment, so recompositions and other configuration changes reuse the
    // same Typography instance, and styles are rebuilt only when the adjustment changes.
    return remember(fontWeightAdjustment) {
        // Shared base for every flat style: the default TextStyle with centered, untrimmed line
        // height. Each builder copy keeps that line-height style.
        val baseTextValue =
            TextStyle.Default.copy(lineHeightStyle = DefaultLineHeightStyle)
        // Curved styles start from the same base TextStyle, so they share whatever values
        // CurvedTextStyle takes from it before the builder overrides size, family, weight, spacing
        // and line height.
        val baseCurvedTextStyle = CurvedTextStyle(baseTextValue)

        // The three arc styles use the curved builder, and the display, title, label, body and
        // numeral styles use the flat builder, all with the same adjustment. displayMedium passes
        // TextUnit.Unspecified for its letter spacing instead of a tracking token.
        Typography(
            arcLarge =
                baseCurvedTextStyle.buildFlexCurvedTextStyle(
                    fontVariationSettings = TypeVariationTokens.ArcLargeVariationSettings,
                    fontWeight = TypeScaleTokens.ArcLargeWeight,
                    fontSize = TypeScaleTokens.ArcLargeSize,
                    lineHeight = TypeScaleTokens.ArcLargeLineHeight,
                    spaceTop = TypeScaleTokens.ArcLargeTrackingTop,
                    spaceBottom = TypeScaleTokens.ArcLargeTrackingBottom,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            arcMedium =
                baseCurvedTextStyle.buildFlexCurvedTextStyle(
                    fontVariationSettings = TypeVariationTokens.ArcMediumVariationSettings,
                    fontWeight = TypeScaleTokens.ArcMediumWeight,
                    fontSize = TypeScaleTokens.ArcMediumSize,
                    lineHeight = TypeScaleTokens.ArcMediumLineHeight,
                    spaceTop = TypeScaleTokens.ArcMediumTrackingTop,
                    spaceBottom = TypeScaleTokens.ArcMediumTrackingBottom,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            arcSmall =
                baseCurvedTextStyle.buildFlexCurvedTextStyle(
                    fontVariationSettings = TypeVariationTokens.ArcSmallVariationSettings,
                    fontWeight = TypeScaleTokens.ArcSmallWeight,
                    fontSize = TypeScaleTokens.ArcSmallSize,
                    lineHeight = TypeScaleTokens.ArcSmallLineHeight,
                    spaceTop = TypeScaleTokens.ArcSmallTrackingTop,
                    spaceBottom = TypeScaleTokens.ArcSmallTrackingBottom,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            displayLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.DisplayLargeVariationSettings,
                    fontWeight = TypeScaleTokens.DisplayLargeWeight,
                    fontSize = TypeScaleTokens.DisplayLargeSize,
                    lineHeight = TypeScaleTokens.DisplayLargeLineHeight,
                    letterSpacing = TypeScaleTokens.DisplayLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            displayMedium =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.DisplayMediumVariationSettings,
                    fontWeight = TypeScaleTokens.DisplayMediumWeight,
                    fontSize = TypeScaleTokens.DisplayMediumSize,
                    lineHeight = TypeScaleTokens.DisplayMediumLineHeight,
                    letterSpacing = TextUnit.Unspecified,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            displaySmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.DisplaySmallVariationSettings,
                    fontWeight = TypeScaleTokens.DisplaySmallWeight,
                    fontSize = TypeScaleTokens.DisplaySmallSize,
                    lineHeight = TypeScaleTokens.DisplaySmallLineHeight,
                    letterSpacing = TypeScaleTokens.DisplaySmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            titleLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.TitleLargeVariationSettings,
                    fontWeight = TypeScaleTokens.TitleLargeWeight,
                    fontSize = TypeScaleTokens.TitleLargeSize,
                    lineHeight = TypeScaleTokens.TitleLargeLineHeight,
                    letterSpacing = TypeScaleTokens.TitleLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            titleMedium =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.TitleMediumVariationSettings,
                    fontWeight = TypeScaleTokens.TitleMediumWeight,
                    fontSize = TypeScaleTokens.TitleMediumSize,
                    lineHeight = TypeScaleTokens.TitleMediumLineHeight,
                    letterSpacing = TypeScaleTokens.TitleMediumTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            titleSmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.TitleSmallVariationSettings,
                    fontWeight = TypeScaleTokens.TitleSmallWeight,
                    fontSize = TypeScaleTokens.TitleSmallSize,
                    lineHeight = TypeScaleTokens.TitleSmallLineHeight,
                    letterSpacing = TypeScaleTokens.TitleSmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            labelLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.LabelLargeVariationSettings,
                    fontWeight = TypeScaleTokens.LabelLargeWeight,
                    fontSize = TypeScaleTokens.LabelLargeSize,
                    lineHeight = TypeScaleTokens.LabelLargeLineHeight,
                    letterSpacing = TypeScaleTokens.LabelLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            labelMedium =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.LabelMediumVariationSettings,
                    fontWeight = TypeScaleTokens.LabelMediumWeight,
                    fontSize = TypeScaleTokens.LabelMediumSize,
                    lineHeight = TypeScaleTokens.LabelMediumLineHeight,
                    letterSpacing = TypeScaleTokens.LabelMediumTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            labelSmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.LabelSmallVariationSettings,
                    fontWeight = TypeScaleTokens.LabelSmallWeight,
                    fontSize = TypeScaleTokens.LabelSmallSize,
                    lineHeight = TypeScaleTokens.LabelSmallLineHeight,
                    letterSpacing = TypeScaleTokens.LabelSmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            bodyLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.BodyLargeVariationSettings,
                    fontWeight = TypeScaleTokens.BodyLargeWeight,
                    fontSize = TypeScaleTokens.BodyLargeSize,
                    lineHeight = TypeScaleTokens.BodyLargeLineHeight,
                    letterSpacing = TypeScaleTokens.BodyLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            bodyMedium =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.BodyMediumVariationSettings,
                    fontWeight = TypeScaleTokens.BodyMediumWeight,
                    fontSize = TypeScaleTokens.BodyMediumSize,
                    lineHeight = TypeScaleTokens.BodyMediumLineHeight,
                    letterSpacing = TypeScaleTokens.BodyMediumTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            bodySmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.BodySmallVariationSettings,
                    fontWeight = TypeScaleTokens.BodySmallWeight,
                    fontSize = TypeScaleTokens.BodySmallSize,
                    lineHeight = TypeScaleTokens.BodySmallLineHeight,
                    letterSpacing = TypeScaleTokens.BodySmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            bodyExtraSmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.BodyExtraSmallVariationSettings,
                    fontWeight = TypeScaleTokens.BodyExtraSmallWeight,
                    fontSize = TypeScaleTokens.BodyExtraSmallSize,
                    lineHeight = TypeScaleTokens.BodyExtraSmallLineHeight,
                    letterSpacing = TypeScaleTokens.BodyExtraSmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            numeralExtraLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.NumeralExtraLargeVariationSettings,
                    fontWeight = TypeScaleTokens.NumeralExtraLargeWeight,
                    fontSize = TypeScaleTokens.NumeralExtraLargeSize,
                    lineHeight = TypeScaleTokens.NumeralExtraLargeLineHeight,
                    letterSpacing = TypeScaleTokens.NumeralExtraLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            numeralLarge =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.NumeralLargeVariationSettings,
                    fontWeight = TypeScaleTokens.NumeralLargeWeight,
                    fontSize = TypeScaleTokens.NumeralLargeSize,
                    lineHeight = TypeScaleTokens.NumeralLargeLineHeight,
                    letterSpacing = TypeScaleTokens.NumeralLargeTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            numeralMedium =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.NumeralMediumVariationSettings,
                    fontWeight = TypeScaleTokens.NumeralMediumWeight,
                    fontSize = TypeScaleTokens.NumeralMediumSize,
                    lineHeight = TypeScaleTokens.NumeralMediumLineHeight,
                    letterSpacing = TypeScaleTokens.NumeralMediumTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            numeralSmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.NumeralSmallVariationSettings,
                    fontWeight = TypeScaleTokens.NumeralSmallWeight,
                    fontSize = TypeScaleTokens.NumeralSmallSize,
                    lineHeight = TypeScaleTokens.NumeralSmallLineHeight,
                    letterSpacing = TypeScaleTokens.NumeralSmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
            numeralExtraSmall =
                baseTextValue.buildFlexTextStyle(
                    fontVariationSettings = TypeVariationTokens.NumeralExtraSmallVariationSettings,
                    fontWeight = TypeScaleTokens.NumeralExtraSmallWeight,
                    fontSize = TypeScaleTokens.NumeralExtraSmallSize,
                    lineHeight = TypeScaleTokens.NumeralExtraSmallLineHeight,
                    letterSpacing = TypeScaleTokens.NumeralExtraSmallTracking,
                    fontWeightAdjustment = fontWeightAdjustment,
                ),
        )
    }
}
