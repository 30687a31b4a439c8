package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Preference fragment of the wear material library. Rows that name a fragment are opened through
 * the host {@link WearPreferenceActivity}, and screens that set {@link
 * #useWearMaterialPreferences} in onCreatePreferences get the wear row spacing.
 */
public abstract class WearPreferenceFragment extends PreferenceFragmentCompat {

    /** Set by subclasses in onCreatePreferences, which runs before the list is created. */
    public boolean useWearMaterialPreferences;

    /** Whether the screen shows its title above the rows; cleared by {@link #setShowTitle()}. */
    public boolean showTitle = true;

    /** Screens laid out around a fixed centre call this before their rows are created. */
    public void setShowTitle() {
        showTitle = false;
    }

    /** Whether the screen wants the time shown above its list; set before the list is created. */
    public boolean showClock = true;

    @Override
    public RecyclerView onCreateRecyclerView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        if (useWearMaterialPreferences) {
            recyclerView.addItemDecoration(new WearPreferenceItemDecoration(requireContext()));
        }
        return recyclerView;
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        FragmentActivity activity = getActivity();
        if (preference.getFragment() != null && activity instanceof WearPreferenceActivity) {
            ((WearPreferenceActivity) activity).onPreferenceStartFragment(this, preference);
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }

    /** Rows that show their own wear alert dialog open it here; others get the default dialog. */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof DialogStarter) {
            ((DialogStarter) preference).show(getParentFragmentManager());
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }
}
