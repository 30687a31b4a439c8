/*
 * Pairs each type style's width and weight tokens from TypeScaleTokens into a
 * FontVariation.Settings that a variable font can apply. Every entry names the same two axes, wdth
 * then wght, and differs only in which style's pair of tokens it reads. Each value is built once,
 * when the object is first used, and never changes afterwards.
 */
package com.google.android.clockwork.settings.v2.ui.theme.tokens

import androidx.compose.ui.text.font.FontVariation

/** The width and weight axes of each style of the type scale. */
internal object TypeVariationTokens {
  /**
   * The Arc group has three sizes. Each size reads its own Width and Weight tokens, so changing
   * ArcLargeWidth moves only this entry.
   */
  val ArcLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.ArcLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.ArcLargeWeight))
  val ArcMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.ArcMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.ArcMediumWeight))
  val ArcSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.ArcSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.ArcSmallWeight))
  /**
   * Body adds an ExtraSmall size. Besides Body, only the Numeral group goes beyond Large, Medium
   * and Small.
   */
  val BodyExtraSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.BodyExtraSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.BodyExtraSmallWeight))
  val BodyLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.BodyLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.BodyLargeWeight))
  val BodyMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.BodyMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.BodyMediumWeight))
  val BodySmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.BodySmallWidth), FontVariation.Setting("wght", TypeScaleTokens.BodySmallWeight))
  /**
   * The axis tags are matched against the font's own axes, so the wdth and wght strings must stay
   * exactly as written in every entry.
   */
  val DisplayLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.DisplayLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.DisplayLargeWeight))
  val DisplayMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.DisplayMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.DisplayMediumWeight))
  val DisplaySmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.DisplaySmallWidth), FontVariation.Setting("wght", TypeScaleTokens.DisplaySmallWeight))
  /**
   * Label follows the same Large, Medium and Small pattern. Each property name is the style plus
   * the size plus VariationSettings, built from the style's Width and Weight tokens.
   */
  val LabelLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.LabelLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.LabelLargeWeight))
  val LabelMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.LabelMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.LabelMediumWeight))
  val LabelSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.LabelSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.LabelSmallWeight))
  /**
   * Numeral is the largest group, with five sizes. Entries are listed alphabetically rather than
   * by size, which is why ExtraSmall comes before Large.
   */
  val NumeralExtraLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.NumeralExtraLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.NumeralExtraLargeWeight))
  val NumeralExtraSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.NumeralExtraSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.NumeralExtraSmallWeight))
  val NumeralLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.NumeralLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.NumeralLargeWeight))
  val NumeralMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.NumeralMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.NumeralMediumWeight))
  val NumeralSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.NumeralSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.NumeralSmallWeight))
  /**
   * Title is the last group. Every entry in the object pairs a width with a weight, and none sets
   * one axis alone.
   */
  val TitleLargeVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.TitleLargeWidth), FontVariation.Setting("wght", TypeScaleTokens.TitleLargeWeight))
  val TitleMediumVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.TitleMediumWidth), FontVariation.Setting("wght", TypeScaleTokens.TitleMediumWeight))
  /**
   * A new style needs both a Width and a Weight token in TypeScaleTokens before its settings can
   * be declared here.
   */
  val TitleSmallVariationSettings: FontVariation.Settings =
    FontVariation.Settings(FontVariation.Setting("wdth", TypeScaleTokens.TitleSmallWidth), FontVariation.Setting("wght", TypeScaleTokens.TitleSmallWeight))
}
