/*
 * Shows each intent from the list helper as a checkable chip button with its label and icon, and
 * keeps one selected row through a shared LiveData of positions. Tapping a button posts its
 * position to that LiveData. Each bound button observes the LiveData and checks itself only when
 * its own position is posted. A map from holder to its current observer lets a recycled holder
 * drop its old observer when it is bound again.
 */
package com.google.android.apps.wearable.resolver;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.android.wm.shell.shared.R;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;

public final class IntentsAdapter extends RecyclerView$Adapter {
    public ResolverActivity$ResolveListHelper mListHelper;
    public MutableLiveData mSelectedPosition;
    /**
     * Maps each holder to the one observer registered for it, so rebinding can find the old
     * observer and remove it.
     */
    private final HashMap<IntentsAdapter$IntentViewHolder, IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda1> mCheckedObservers = new HashMap<>();

    @Override
    public final int getItemCount() {
        // The row count is the size of the helper's list, so positions run from 0 to size minus 1.
        return ((ArrayList) this.mListHelper.mList).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        IntentsAdapter$IntentViewHolder intentViewHolder = (IntentsAdapter$IntentViewHolder) holder;
        Intent intent = this.mListHelper.intentForPosition(position);
        MutableLiveData selectedPosition = this.mSelectedPosition;
        WearChipButton button = (WearChipButton) intentViewHolder.itemView;
        ActivityInfo infoOrNull = intent.resolveActivityInfo(intentViewHolder.mPackageManager, 0);
        // If the intent resolves to no activity, binding stops here and the button keeps whatever
        // text, icon, listener and observer it already had.
        if (infoOrNull == null) {
            return;
        }
        // Wrapping the ActivityInfo in a ResolveInfo allows loadLabel and loadIcon to be used.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = infoOrNull;
        // A "DisplayLabel" extra on the intent replaces the activity's own label.
        CharSequence label = intent.getCharSequenceExtra("DisplayLabel");
        if (label == null) {
            label = info.loadLabel(intentViewHolder.mPackageManager);
        }
        button.setPrimaryText(label);
        button.setIcon(info.loadIcon(intentViewHolder.mPackageManager));
        IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda0 clickListener = new IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda0();
        clickListener.selectedPosition = selectedPosition;
        clickListener.position = position;
        // Orders the listener's field stores before the listener is published to the button.
        VarHandle.storeStoreFence();
        button.setOnClickListener(clickListener);
        button.setCheckable(true);
        IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda1 checkedObserver = new IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda1();
        checkedObserver.button = button;
        checkedObserver.position = position;
        VarHandle.storeStoreFence();
        // For example, a holder bound at position 2 and then rebound at position 5: put returns
        // the position-2 observer, which is removed, so the button follows only position 5.
        IntentsAdapter$IntentViewHolder$$ExternalSyntheticLambda1 previousObserver = mCheckedObservers.put(intentViewHolder, checkedObserver);
        if (previousObserver != null) {
            selectedPosition.removeObserver(previousObserver);
        }
        // observeForever is not tied to a lifecycle, so the observer stays registered until it is
        // removed.
        selectedPosition.observeForever(checkedObserver);
    }

    @Override
    public final RecyclerView$ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        IntentsAdapter$IntentViewHolder intentViewHolder = new IntentsAdapter$IntentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.resolver_intent_item, parent, false), parent.getContext(), R.fraction.resolver_button_horizontal_padding_percent);
        // onBindViewHolder needs this PackageManager to resolve the intent and to load its label
        // and icon.
        intentViewHolder.mPackageManager = parent.getContext().getPackageManager();
        VarHandle.storeStoreFence();
        return intentViewHolder;
    }
}
