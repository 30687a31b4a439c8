package com.google.android.clockwork.settings.v2.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/**
 * Holds a legacy fragment in its own view, so the whole legacy screen enters and leaves with the
 * container's fragment transition.
 */
class AnimationContainerFragment : Fragment() {
  /** The fragment shown inside; added as a child when the container is first created. */
  var initialFragment: Fragment? = null

  /** The id of the child container, kept across recreation so restored children find it. */
  private var containerId = CONTAINER_ID

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = FrameLayout(requireContext()).apply { id = containerId }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt(KEY_CONTAINER_ID, containerId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val fragment = initialFragment
    if (savedInstanceState == null && fragment != null) {
      childFragmentManager.commit { replace(containerId, fragment) }
    }
  }

  private companion object {
    val CONTAINER_ID = View.generateViewId()
    const val KEY_CONTAINER_ID = "container_id"
  }
}
