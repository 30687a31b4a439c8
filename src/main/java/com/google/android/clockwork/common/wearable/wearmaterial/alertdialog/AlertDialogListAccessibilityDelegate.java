package com.google.android.clockwork.common.wearable.wearmaterial.alertdialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

/**
 * A customized RecyclerViewAccessibilityDelegate for AlertDialog list view.
 *
 * <p>When the title gains accessibility focus, the focus is moved to the item after it. This is
 * done once; afterwards all events are passed through.
 */
class AlertDialogListAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    /**
     * The constructor does not set this. It must be assigned before the first accessibility-focus
     * event, which dereferences it.
     */
    public RecyclerView recyclerView;
    /**
     * Starts false. Once set true, nothing here clears it, so the focus redirect happens at most
     * once.
     */
    public boolean ignoreA11yEvents;

    /**
     * Creates a new RecyclerViewAccessibilityDelegate for AlertDialog list.
     *
     * @param recyclerView the RecyclerView to attach to
     */
    public AlertDialogListAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(
            ViewGroup host, View child, AccessibilityEvent event) {
        RecyclerView recyclerView = this.recyclerView;

        // Don't perform this special handling if we're ignoring events.
        if (this.ignoreA11yEvents
                || event.getEventType() != AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // The flag stays false here, so a later focus event can still try the redirect.
        if (lm == null) {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
        // From now on, a11y events are passed through.
        this.ignoreA11yEvents = true;
        // The flag is set before the title check, so the first focus event on any item uses up the
        // one-time redirect.
        View itemView = recyclerView.findContainingItemView(child);
        RecyclerView.ViewHolder viewHolder =
                itemView == null ? null : recyclerView.getChildViewHolder(itemView);

        if (!(viewHolder instanceof WearAlertDialogTitleElementViewHolder)) {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
        int accessibilityFocusPosition = viewHolder.getBindingAdapterPosition();
        // For example, a title at position 0 moves focus to the view at position 1. The view is
        // null if that item is not laid out.
        View nextChild = lm.findViewByPosition(accessibilityFocusPosition + 1);
        // Report that the title lost accessibility focus.
        recyclerView.requestSendAccessibilityEvent(
                child, AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED));

        // Clear accessibility focus from the title.
        child.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);

        // Do the focus call for the next child
        if (nextChild != null) {
            // Send our new event
            recyclerView.requestSendAccessibilityEvent(
                    nextChild, AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED));
            nextChild.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
        // Returning false stops the title's original focus event from being sent.
        return false;
    }
}
