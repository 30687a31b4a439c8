/*
 * Adapts a CurvedTextView to TextViewWrapper by reading and writing its text and color fields
 * directly, then marking it dirty so it redraws.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.view.View;

import androidx.wear.widget.CurvedTextView;

final class CurvedTextViewWrapper implements TextViewWrapper {
  public CurvedTextView textView;

  @Override
  public final int getTextColor() {
    return textView.mTextColor;
  }

  @Override
  public final View getView() {
    return this.textView;
  }

  @Override
  public final void setText(CharSequence text) {
    CurvedTextView curvedTextView = textView;
    String str = "";
    if (text != null) {
      str = text.toString();
    }
    // Null text is stored as an empty string. Unlike setTextColor, which only invalidates, a text
    // change also requests a layout.
    curvedTextView.mText = str;
    curvedTextView.mDirty = true;
    curvedTextView.requestLayout();
    curvedTextView.postInvalidate();
  }

  @Override
  public final void setTextColor(int color) {
    CurvedTextView curvedTextView = textView;
    curvedTextView.mTextColor = color;
    curvedTextView.mDirty = true;
    curvedTextView.postInvalidate();
  }
}
