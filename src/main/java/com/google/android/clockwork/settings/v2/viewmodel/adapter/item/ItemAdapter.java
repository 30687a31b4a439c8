package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Common view of one settings item: key, state flow, caption and dialogs.
 */
public interface ItemAdapter {

    CaptionItemAdapter getCaptionAdapter();

    List getDialogAdapters();

    String getKey();

    StateFlow getUiState();
}
