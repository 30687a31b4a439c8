package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;

/**
 * Activity hosting a preference fragment. The fragment to show is named by the
 * {@code :android:show_fragment} intent extra and its arguments by
 * {@code :android:show_fragment_args}.
 *
 * <p>Clicking a preference that names a fragment launches a new instance of this activity built by
 * {@link #onBuildStartFragmentIntent(Bundle, String)}.
 *
 * <p>Subclasses implement {@link #isValidFragment(String)} to decide which fragment names may be
 * instantiated.
 */
public abstract class WearPreferenceActivity extends WearableFragmentActivity
{
    private static final String EXTRA_SHOW_FRAGMENT = ":android:show_fragment";
    private static final String EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":android:show_fragment_args";

    public ActivityResultLauncher preferenceClickLauncher;
    public boolean isActivityBeingLaunched = false;

    /*
     * This allows tests to set their own ActivityResultRegistry to aid with testing.
     */
    ActivityResultRegistry activityResultRegistryForTest;

    /** Returns true if the provided fragment is valid for this activity. */
    public abstract boolean isValidFragment(String fragmentName);

    /**
     * Returns the component that the start-fragment intent targets.
     */
    public ComponentName getComponentNameForStartFragmentIntent()
    {
        return new ComponentName(this, getClass());
    }

    /**
     * Subclasses can override this creation to modify extras or use a different intent as
     * custom handling is needed between activity transitions.
     *
     * @param args Bundle that contains the key,value pairs used to initialize the new Fragment.
     * @param fragmentName full fragment name to create when the preference is clicked.
     * @return An {@link Intent} that launches this activity showing the given fragment.
     */
    public Intent onBuildStartFragmentIntent(Bundle args, String fragmentName)
    {
        // The launched activity reads these two extras back in onCreate. An overriding subclass
        // must keep them, or the fragment will not appear.
        Intent intent =
                new Intent(Intent.ACTION_MAIN)
                        .setComponent(getComponentNameForStartFragmentIntent())
                        .putExtra(EXTRA_SHOW_FRAGMENT, fragmentName)
                        .putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This runs only on first creation. After recreation the fragment manager restores the
        // earlier fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null)
        {
            Intent intent = getIntent();
            String initialFragment = intent.getStringExtra(EXTRA_SHOW_FRAGMENT);
            Bundle initialArguments = intent.getBundleExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS);

            if (initialFragment != null)
            {
                // Fragment names come from intent extras, so each one is checked by the subclass
                // before it is instantiated by name.
                if (!isValidFragment(initialFragment))
                {
                    throw new IllegalArgumentException("Invalid fragment in preference activity: " + initialFragment);
                }

                Fragment fragment =
                        getSupportFragmentManager()
                                .getFragmentFactory()
                                .instantiate(getClassLoader(), initialFragment);
                // If the args extra is missing, the fragment's arguments stay null.
                fragment.setArguments(initialArguments);
                startPreferenceFragment(fragment, false);
            }
        }
        ActivityResultContracts.StartActivityForResult startActivityForResultContract =
                new ActivityResultContracts.StartActivityForResult();

        ActivityResultRegistry registry =
                activityResultRegistryForTest != null
                        ? activityResultRegistryForTest
                        : getActivityResultRegistry();
        // This is registered in onCreate because a registration tied to the activity's lifecycle
        // must happen before the activity is started. The counter keeps each key distinct.
        this.preferenceClickLauncher =
                registerForActivityResult(startActivityForResultContract, registry,
                        preferenceClick ->
                        {
                            // Clears the guard once the launched activity returns a result, which
                            // allows the next click.
                            isActivityBeingLaunched = false;
                        });
    }


    public void onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference)
    {
        // Drops repeated clicks while a launch is in flight. It drops all clicks if registration
        // never happened.
        if (isActivityBeingLaunched || preferenceClickLauncher == null)
        {
            return;
        }
        isActivityBeingLaunched = true;

        String fragmentName = preference.getFragment();

        preferenceClickLauncher.launch(onBuildStartFragmentIntent(preference.getExtras(), fragmentName));
    }

    /**
     * Shows the fragment either in a new activity ({@code push}) or in place of the current
     * content.
     */
    public final void startPreferenceFragment(Fragment fragment, boolean push)
    {
        if (push)
        {
            // The class name doubles as the fragment name, so the new activity must accept it in
            // isValidFragment.
            String title = fragment.getClass().getName();
            Intent intent = onBuildStartFragmentIntent(fragment.getArguments(), title);
            startActivity(intent);
        } else
        { // Replace
            // Clear the back stack before replacing the content.
            getSupportFragmentManager()
                    .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .setTransition(4099) // TRANSIT_FRAGMENT_FADE
                    .commit();
        }
    }

}
