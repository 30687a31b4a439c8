package com.google.android.clockwork.common.wearable.wearmaterial.picker;

/**
 * Each array's TypedArray index n maps to element n, so reordering shifts every index.
 */
public final class R$styleable {
    public static final int[] CenteredRecyclerView = {2130969619, 2130970251, 2130970253, 2130971049};
    public static final int[] VignetteDrawable = {16842948, 2130971050};
    public static final int[] WearPicker = {2130969625, 2130971067, 2130971092, 2130971096, 2130971104, 2130971105};
    public static final int[] WearPickerColumn = {16842753, 2130969625};
}
