/*
 * Rebuilds a fragment from the class name and arguments that Navigator puts in the launching
 * intent for launchInActivity routes, and shows it full-screen inside an
 * AnimationContainerFragment. A missing name or a failed instantiation finishes the activity
 * instead.
 */
package com.google.android.clockwork.settings.v2.ui.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import com.google.android.clockwork.settings.v2.common.LogUtil

/**
 * A simple wrapper that handles creating a container for standard PreferenceFragments.
 *
 * The fragment class name and its arguments are read from the [EXTRA_FRAGMENT_NAME] and
 * [EXTRA_FRAGMENT_ARGS] extras of the launching intent.
 */
class SettingsWrapperActivity : FragmentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs only on first creation, because on recreation the fragment manager restores the
    // existing container and committing again would add a duplicate.
    if (savedInstanceState == null) {
      val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME)
      // A missing bundle is allowed, and the fragment then gets null arguments.
      val fragmentArgs = intent.getBundleExtra(EXTRA_FRAGMENT_ARGS)

      if (fragmentName == null) {
        LogUtil.e(LOG_TAG, "Failed to launch: EXTRA_FRAGMENT_NAME is null")
        finish()
        return
      }

      // Any exception from the factory, for example an unknown class name, ends in finish() rather
      // than an empty screen.
      try {
        val fragment =
          supportFragmentManager.fragmentFactory
            .instantiate(classLoader, fragmentName)
            .apply { arguments = fragmentArgs }

        val containerFragment =
          AnimationContainerFragment().apply { initialFragment = fragment }

        supportFragmentManager.commit {
          replace(android.R.id.content, containerFragment)
          setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          setReorderingAllowed(true)
        }
      } catch (e: Exception) {
        LogUtil.e(LOG_TAG, "Error instantiating fragment: $fragmentName", e)
        finish()
      }
    }
  }

  companion object {
    private const val LOG_TAG = "SettingsWrapperActivity"
    const val EXTRA_FRAGMENT_NAME = "extra_fragment_name"
    const val EXTRA_FRAGMENT_ARGS = "extra_fragment_args"
  }
}
