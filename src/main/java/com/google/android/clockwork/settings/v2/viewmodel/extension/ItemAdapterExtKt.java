package com.google.android.clockwork.settings.v2.viewmodel.extension;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DialogAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.CollectionsKt__MutableCollectionsKt;

public final class ItemAdapterExtKt {
  /**
   * Recursive with no visited set, so the adapter tree must be acyclic. The result always ends
   * with dialogAdapter itself.
   */
  public static final List<DialogAdapter> flattenedDialogAdapters$collectAllDialogs(DialogAdapter dialogAdapter) {
    List thisElementList = CollectionsKt__CollectionsJVMKt.listOf(dialogAdapter);
    List<DialogAdapter> innerDialogs = new ArrayList();
    for (DialogAdapter it : (Iterable<DialogAdapter>) dialogAdapter.getDialogAdapters()) {
      CollectionsKt__MutableCollectionsKt.addAll(flattenedDialogAdapters$collectAllDialogs(it), innerDialogs);
    }
    return CollectionsKt.plus(innerDialogs, thisElementList);
  }
}
