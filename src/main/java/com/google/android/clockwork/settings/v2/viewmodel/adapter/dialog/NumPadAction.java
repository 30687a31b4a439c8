/*
 * One Function0 class serves three number-pad callbacks, chosen by classId, for a
 * SettingsNumberPadDialogAdapter. The adapter wraps a classId 0 instance in a lazy delegate, so
 * the button grid is built on first access. That build creates classId 1 and 2 instances for the
 * delete and enter icons. When pressed, those pass key codes to the adapter's numPadKeyPressed
 * callback.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action for the number pad of a {@link SettingsNumberPadDialogAdapter}.
 *
 * <p>{@code classId} selects the action: 0 builds the button grid, 1 presses delete, any other
 * value presses enter.
 */
public final class NumPadAction implements Function0 {
    public final byte classId;
    /**
     * Must be assigned before invoke, because every case dereferences it.
     */
    public SettingsNumberPadDialogAdapter adapter;

    public NumPadAction(byte classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {

        byte classId = this.classId;
        final Unit unit = Unit.INSTANCE;
        SettingsNumberPadDialogAdapter adapter = this.adapter;
        switch (classId) {
            case 0:
                // Both icon actions reuse this instance's adapter, so their presses reach the same
                // callback.
                NumPadAction deleteAction = new NumPadAction((byte) 1);
                deleteAction.adapter = adapter;
                NumPadAction enterAction = new NumPadAction((byte) 2);
                enterAction.adapter = adapter;
                // Four rows of three, laid out like a phone keypad: 1-2-3, 4-5-6, 7-8-9, then
                // delete, 0 and enter.
                return new NumPadButtonModel[][]{
                        new NumPadButtonModel[]{adapter.createDigitButton(1),
                                adapter.createDigitButton(2),
                                adapter.createDigitButton(3)},
                        new NumPadButtonModel[]{adapter.createDigitButton(4),
                                adapter.createDigitButton(5),
                                adapter.createDigitButton(6)},
                        new NumPadButtonModel[]{adapter.createDigitButton(7),
                                adapter.createDigitButton(8),
                                adapter.createDigitButton(9)},
                        new NumPadButtonModel[]{
                                new NumPadButtonModel.IconButton(R.drawable.ic_backspace_new,
                                        R.drawable.ic_backspace_pressed,
                                        adapter.context.getString(
                                                R.string.keyguard_accessibility_delete_button),
                                        deleteAction, true),
                                adapter.createDigitButton(0),
                                new NumPadButtonModel.IconButton(R.drawable.ic_check_new,
                                        R.drawable.ic_check_new,
                                        adapter.context.getString(
                                                R.string.keyguard_accessibility_enter_button),
                                        enterAction, true)
                        }
                };
            case 1:
                // Delete press: passes 67 to numPadKeyPressed and returns Unit instead of a grid.
                adapter.numPadKeyPressed.invoke(67);
                return unit;
            // Every classId other than 0 and 1 lands here, so 2 and any unexpected value both
            // press enter by passing 66.
            default:
                adapter.numPadKeyPressed.invoke(66);
                return unit;
        }
    }
}
