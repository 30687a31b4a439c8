package com.google.android.clockwork.settings.v2.ui.composable;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.wear.compose.material3.ButtonDefaults;

public final class PaddingDefaultValuesKt {
    /**
     * Derives padding from the screen size in dp and the default CustomDimensions. The result is
     * cached until the dimensions object or the screen width or height changes.
     */
    public static final PaddingDefaultValues rememberPaddingDefaults(GapComposer composer) {
        CustomDimensions customDimensions = CustomDimensions.default_;
        DynamicProvidableCompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.LocalConfiguration;
        int screenWidth = ((Configuration) composer.consume(localConfiguration)).screenWidthDp;
        int screenHeight = ((Configuration) composer.consume(localConfiguration)).screenHeightDp;
        boolean invalid = composer.changed(customDimensions) | composer.changed(screenWidth) | composer.changed(screenHeight);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == Composer$Companion.Empty) {
            PaddingDefaultValues values = new PaddingDefaultValues();
            values.customDimensions = customDimensions;
            values.screenWidth = screenWidth;
            values.screenHeight = screenHeight;
            float width = screenWidth;
            // Scales linearly with width. For example, a multiplier of 0.05 on a 200 dp wide
            // screen gives 10 dp on each side.
            float scrollContentHorizontalPadding = customDimensions.scrollHorizontalPaddingMultiplier * width + 0.0F;
            values.scrollContentHorizontalPadding = scrollContentHorizontalPadding;
            float height = screenHeight;
            float scrollContentTopPadding = customDimensions.scrollTopMultiplier * height + 0.0F;
            float scrollContentBottomPadding = height * customDimensions.scrollBottomMultiplier + 0.0F;
            values.scrollContentBottomPadding = scrollContentBottomPadding;
            // Always 10% of screen height, independent of CustomDimensions: a 200 dp tall screen
            // gives 20 dp.
            values.dialogScrollContentLargeTopPadding = (float) (screenHeight * 0.1) + 0.0F;
            float titleHorizontalPadding = customDimensions.titleHorizontalPaddingMultiplier * width + 0.0F;
            values.subtitleHorizontalPadding = width * customDimensions.subtitleHorizontalPaddingMultiplier + 0.0F;
            // Only the horizontal title inset scales with width; the top (4) and bottom (12)
            // insets are fixed.
            values.titlePaddingValues = new PaddingValuesImpl(titleHorizontalPadding, 4.0F, titleHorizontalPadding, 12.0F);
            // The top padding is used only here and is not stored as its own field.
            values.scrollContentPadding = new PaddingValuesImpl(
                    scrollContentHorizontalPadding, scrollContentTopPadding, scrollContentHorizontalPadding, scrollContentBottomPadding);
            values.uiControlContentPadding = ButtonDefaults.ContentPadding;
            remembered = values;
            composer.updateRememberedValue(remembered);
        }
        return (PaddingDefaultValues) remembered;
    }
}
