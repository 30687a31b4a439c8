// Stand-in for android.support.wearable.activity.WearableActivity (the old Wear support library,
// not served): the base activity of old watch screens; the app uses none of its ambient members.
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {
    public WearableActivity() {}
}
