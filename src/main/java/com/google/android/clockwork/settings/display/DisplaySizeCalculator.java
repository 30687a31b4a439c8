/*
 * Builds the sorted list of screen densities offered as display size choices. The constructor
 * turns the physical width into a default target width at the default density. getDisplaySizeList
 * spreads target widths around that default by a step and turns each back into a density with
 * floor(physicalWidth * 160 / targetWidth), so wider targets give lower densities and narrower
 * ones give higher.
 */
package com.google.android.clockwork.settings.display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DisplaySizeCalculator {
    public final int mDisplayPhysicalWidth;
    public final int mMinStepSize;
    public final int mMinTargetDisplayWidth;
    public final int mDefaultDensity;
    public final int mDefaultTargetDisplayWidth;

    public DisplaySizeCalculator(
            int displayPhysicalWidth,
            int minStepSize,
            int minTargetDisplayWidth,
            int defaultDensity) {
        mDisplayPhysicalWidth = displayPhysicalWidth;
        mMinStepSize = minStepSize;
        mMinTargetDisplayWidth = minTargetDisplayWidth;
        mDefaultDensity = defaultDensity;
        // Integer division truncates here; a defaultDensity of zero throws ArithmeticException.
        mDefaultTargetDisplayWidth = mDisplayPhysicalWidth * 160 / mDefaultDensity;
    }

    public final List getDisplaySizeList() {
        int largeDefaultDensity = mDefaultDensity;
        int largeDefaultTargetDisplayWidth = mDefaultTargetDisplayWidth;
        List displaySizeList = new ArrayList();

        // Calculate step size to divide everything evenly.
        int stepSize = Math.max(mMinStepSize, (largeDefaultTargetDisplayWidth - mMinTargetDisplayWidth) / 3);

        // Add larger Densities.
        for (int i = 2; i > 0; --i) {
            // Example: width 400, density 320, minimum target 160 and minimum step 10 give target
            // 200 and step max(10, 40 / 3) = 13. This loop adds 64000 / 226 = 283 and 64000 / 213
            // = 300, the loop below adds 342, 367 and 397, and the sorted list is [283, 300, 320,
            // 342, 367, 397].
            displaySizeList.add((int) Math.floor((double) (mDisplayPhysicalWidth * 160) / ((double) (largeDefaultTargetDisplayWidth + (i * stepSize)))));
        }

        // Add default Density.
        displaySizeList.add(largeDefaultDensity);

        // Add smaller Densities.
        while (largeDefaultTargetDisplayWidth - stepSize >= mMinTargetDisplayWidth) {
            displaySizeList.add((int) Math.floor((double) (mDisplayPhysicalWidth * 160) / ((double) (largeDefaultTargetDisplayWidth - stepSize))));
            largeDefaultTargetDisplayWidth -= stepSize;
        }

        // Ascending order; duplicate densities produced by flooring are kept.
        Collections.sort(displaySizeList);
        return displaySizeList;
    }
}
