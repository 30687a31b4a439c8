/*
 * Attaches a view's lifecycle to its window state. On attach it hands the view to
 * ComposeInitializer. On detach it unhooks the owner's window visibility and focus listeners,
 * moves the registry to DESTROYED, and clears the view-tree lifecycle and saved-state owner tags.
 */
package com.google.android.clockwork.systemui.compose.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.runtime.R
import com.google.android.clockwork.systemui.compose.layout.ComposeInitializer
import com.google.android.clockwork.systemui.compose.layout.ViewLifecycleOwner

// Sets up the view's lifecycle on attach and tears it down on detach
class WrappedComposeViewInLayoutListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = ComposeInitializer.onAttachedToWindow(view)

    override fun onViewDetachedFromWindow(view: View) {
        // The cast requires the owner found for the view to be a ViewLifecycleOwner; if there is
        // no owner, or it has a different type, the cast throws.
        @Suppress("INACCESSIBLE_TYPE")
        (view.findViewTreeLifecycleOwner() as ViewLifecycleOwner).let {
            it.view.viewTreeObserver.removeOnWindowVisibilityChangeListener(it.windowVisibleListener)
            it.view.viewTreeObserver.removeOnWindowFocusChangeListener(it.windowFocusListener)
            it.registry.currentState = Lifecycle.State.DESTROYED
        }
        view.setTag(R.id.view_tree_lifecycle_owner, null)
        view.setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, null)
    }
}
