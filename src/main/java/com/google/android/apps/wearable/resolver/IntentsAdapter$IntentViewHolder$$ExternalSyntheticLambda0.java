/*
 * Click listener for one row that posts its stored row position to the shared selection LiveData,
 * which makes the tapped row the selected one.
 */
package com.google.android.apps.wearable.resolver;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public final class IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public MutableLiveData selectedPosition;
    public int position;

    @Override
    public final void onClick(View view) {
        selectedPosition.postValue(position);
    }
}
