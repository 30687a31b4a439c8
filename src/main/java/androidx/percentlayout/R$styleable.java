/*
 * Holds one shared ten-element int array; final fixes the reference, not its elements.
 */
package androidx.percentlayout;

public abstract class R$styleable {
    public static final int[] PercentLayout_Layout = {2130969687, 2130969750, 2130969755, 2130969757, 2130969758,
            2130969760, 2130969761, 2130969764, 2130969765, 2130969776};
}
