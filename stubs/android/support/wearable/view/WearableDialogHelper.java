// Stand-in for android.support.wearable.view.WearableDialogHelper (the old Wear support library,
// not served): puts icons on an alert dialog's buttons when it is shown.
package android.support.wearable.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

public class WearableDialogHelper {
    /** Drawable resource of each button's icon; 0 for none. */
    public int mPositiveIconId;
    public int mNegativeIconId;

    /** Sets the icons on {@code dialog}'s buttons (once it is shown). */
    public void apply(AlertDialog dialog) {
        setIcon(dialog.getButton(DialogInterface.BUTTON_POSITIVE), mPositiveIconId);
        setIcon(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), mNegativeIconId);
    }

    private static void setIcon(Button button, int iconId) {
        if (button != null && iconId != 0) {
            button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    button.getContext().getDrawable(iconId), null, null, null);
        }
    }

    /** An alert-dialog builder whose buttons can carry icons. */
    public static class DialogBuilder extends AlertDialog.Builder {
        public final WearableDialogHelper mHelper = new WearableDialogHelper();

        public DialogBuilder(Context context) {
            super(context);
        }

        public DialogBuilder setPositiveIcon(int iconId) {
            mHelper.mPositiveIconId = iconId;
            return this;
        }

        public DialogBuilder setNegativeIcon(int iconId) {
            mHelper.mNegativeIconId = iconId;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            dialog.create();
            mHelper.apply(dialog);
            return dialog;
        }
    }
}
