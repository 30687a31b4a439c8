// Stand-in for settingslib's core.lifecycle.ObservableDialogFragment (not served by any registry):
// a dialog fragment whose lifecycle others can observe (through androidx's Lifecycle here).
package com.android.settingslib.core.lifecycle;

import androidx.fragment.app.DialogFragment;

public class ObservableDialogFragment extends DialogFragment {
    public ObservableDialogFragment() {}
}
