package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

/**
 * Every item state reports whether the item is shown.
 */
public interface ItemAdapter$ItemUiState {
    boolean isVisible();
}
