/*
 * Flattens a tree of dialog adapters into one list by depth-first recursion.
 */
package com.google.android.clockwork.settings.v2.viewmodel.extension;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ItemAdapterExtKt {
  public static final List<DialogAdapter> flattenedDialogAdapters$collectAllDialogs(DialogAdapter dialogAdapter) {
    List thisElementList = CollectionsKt.listOf(dialogAdapter);
    List<DialogAdapter> innerDialogs = new ArrayList();
    for (Object it : dialogAdapter.getDialogAdapters()) {
      CollectionsKt.addAll(innerDialogs, flattenedDialogAdapters$collectAllDialogs((DialogAdapter) it));
    }
    // Children come first and the parent last, so A with children B (which has child C) and D
    // yields [C, B, D, A].
    return CollectionsKt.plus(innerDialogs, thisElementList);
  }
}
