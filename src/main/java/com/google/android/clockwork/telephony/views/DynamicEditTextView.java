/*
 * An EditText that keeps an optional default text size across instance-state save and restore, and
 * lays itself out again whenever its text changes. onSaveInstanceState wraps the parent's state in
 * a SavedState that holds the size and a presence flag. SavedState writes those fields to the
 * parcel and reads them back in a fixed order, and onRestoreInstanceState unwraps them again.
 */
package com.google.android.clockwork.telephony.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

public class DynamicEditTextView extends EditText {
    public Float mDefaultTextSize;

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Any other state object, such as one the superclass produced, goes straight to the
        // parent, so only a SavedState is ever cast.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        super.onRestoreInstanceState(((SavedState) parcelable).getSuperState());
        mDefaultTextSize = ((SavedState) parcelable).defaultTextSize;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Float defaultTextSize = mDefaultTextSize;

        SavedState ss = new SavedState(superState);

        // A null size is recorded as an absent flag instead of being written, because a Parcel
        // float cannot hold null; on restore, mDefaultTextSize stays null.
        ss.mDefaultSizePresent = defaultTextSize != null;
        if (ss.mDefaultSizePresent) {
            ss.defaultTextSize = defaultTextSize;
        }
        return ss;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Requesting layout after every edit makes onMeasure run again for the new text.
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(widthMeasureSpec);
        getEditableText();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected DynamicEditTextView() {
        super(null);
    }

    public DynamicEditTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the text size follows the text; off unless turned on. */
    public boolean mDynamicResizingEnabled;

    public static class SavedState extends View.BaseSavedState {
        public Float defaultTextSize;
        public boolean mDefaultSizePresent;

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // The parent state goes out first, then the flag as 1 or 0, then the float;
            // createFromParcel must read them back in this same order.
            parcel.writeInt(mDefaultSizePresent ? 1 : 0);
            // The size follows only when the presence flag is set.
            if (mDefaultSizePresent) {
                parcel.writeFloat(defaultTextSize);
            }
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                SavedState savedState = new SavedState(parcel);
                int mDefaultSizePresent = parcel.readInt();
                // Only the value 1 counts as present; for example, a parcel holding flag 0 gives a
                // state with a null size, and no float is read.
                savedState.mDefaultSizePresent = mDefaultSizePresent == 1;
                if (savedState.mDefaultSizePresent) {
                    savedState.defaultTextSize = Float.valueOf(parcel.readFloat());
                }
                return savedState;
            }

            @Override
            public final Object[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcel parcel) {
            super(parcel);
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }
    }
}
