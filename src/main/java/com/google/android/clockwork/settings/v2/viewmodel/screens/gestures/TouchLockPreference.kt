/*
 * Shows a button that leaves settings for the home screen and turns on touch lock. The factory
 * copies the content resolver and navigator from the PreferenceContext into lateinit fields, and
 * the click action reads both of them. An instance therefore works only when it comes from create.
 * The button keeps no state of its own and never reads the setting it writes, so nothing here
 * turns touch lock back off.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import android.content.ContentResolver
import android.content.Intent
import android.provider.Settings

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

class TouchLockPreference : ButtonPreference() {
    /**
     * Both fields are set only by create; a click before that throws an uninitialized-property
     * exception.
     */
    private lateinit var contentResolver: ContentResolver
    private lateinit var navigator: Navigator

    override val key = PrefKeys.TOUCH_LOCK.key
    override val initialState =
        ButtonItemAdapter.ButtonUiState(
            title = StringResourceProvider.FromResource(R.string.pref_touchLock)
        )

    // Goes back to the home screen and turns on wet mode (touch lock).
    override val clickBehavior =
        ButtonClickBehavior.PerformAction {
            // ACTION_MAIN with CATEGORY_HOME resolves to the home screen activity, and the extra
            // is passed with the value true.
            val intent = Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .putExtra("android.intent.extra.FROM_HOME_KEY", true)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                )
            // The bound reference is invoked at once, so this does the same as calling
            // navigator.launchIntent(intent), and it runs before the setting write.
            navigator::launchIntent.invoke(intent)
            // Writing to Settings.Global requires the app to hold permission for secure settings
            // writes; the value 1 switches wet mode on.
            Settings.Global.putInt(contentResolver, "wet_mode_on", 1)
        }

    override val captionFactory = CaptionItemAdapter.createFactory(
        StringResourceProvider.FromResource(
            R.string.pref_touchLockDescription
        )
    )

    companion object : PreferenceFactory {
        // The context values are read into locals first, so the property assignments inside apply
        // only need this to pick the field side.
        override fun create(context: PreferenceContext): ItemPreference {
            val contentResolver = context.application.contentResolver
            val navigator = context.navigator
            return TouchLockPreference().apply {
                this.contentResolver = contentResolver
                this.navigator = navigator
            }
        }
    }
}
