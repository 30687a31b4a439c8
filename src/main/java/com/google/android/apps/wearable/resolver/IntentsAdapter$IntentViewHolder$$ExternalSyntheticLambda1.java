/*
 * Observer of the shared selection LiveData that checks its button when the selected value equals
 * its stored row position and unchecks it otherwise.
 */
package com.google.android.apps.wearable.resolver;

import androidx.lifecycle.Observer;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

public final class IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda1 implements Observer {
    public WearChipButton button;
    public int position;

    @Override
    public final void onChanged(Object selected) {
        // The value must be an Integer; a null value would throw on unboxing.
        button.setChecked(((Integer) selected).intValue() == position);
    }
}
