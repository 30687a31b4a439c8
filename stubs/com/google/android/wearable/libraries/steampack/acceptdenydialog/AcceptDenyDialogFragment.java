// Stand-in for the watch UI library's AcceptDenyDialogFragment (steampack, not served by any
// registry): a platform DialogFragment showing the title, message and accept/deny buttons that a
// Builder put in its arguments under "extra_dialog_builder"; button presses go to onClick.
package com.google.android.wearable.libraries.steampack.acceptdenydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AcceptDenyDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {

    public AcceptDenyDialogFragment(int unused) {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Builder builder = arguments == null ? null : arguments.getParcelable("extra_dialog_builder");
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if (builder != null) {
            dialog.setTitle(builder.mTitle).setMessage(builder.mMessage);
            if (builder.mShowPositiveButton) {
                dialog.setPositiveButton(android.R.string.ok, this);
            }
            if (builder.mShowNegativeButton) {
                dialog.setNegativeButton(android.R.string.cancel, this);
            }
        }
        return dialog.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}

    /** What the dialog shows; carried in the fragment's arguments. */
    public static class Builder implements Parcelable {
        public String mTitle;
        public String mMessage;
        public boolean mShowPositiveButton;
        public boolean mShowNegativeButton;

        public Builder() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(mTitle);
            out.writeString(mMessage);
            out.writeBoolean(mShowPositiveButton);
            out.writeBoolean(mShowNegativeButton);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                Builder builder = new Builder();
                builder.mTitle = in.readString();
                builder.mMessage = in.readString();
                builder.mShowPositiveButton = in.readBoolean();
                builder.mShowNegativeButton = in.readBoolean();
                return builder;
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
