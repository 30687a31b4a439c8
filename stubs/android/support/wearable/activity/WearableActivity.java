// Stand-in for android.support.wearable.activity.WearableActivity (the old Wear support library,
// not served): the base activity of old watch screens (a FragmentActivity, so they can show the
// wear alert dialogs); the app uses none of its ambient members.
package android.support.wearable.activity;

import androidx.fragment.app.FragmentActivity;

public class WearableActivity extends FragmentActivity {
    public WearableActivity() {}
}
