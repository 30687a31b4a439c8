/*
 * Adapts a plain TextView to TextViewWrapper by passing each call to the matching TextView method.
 * getTextColor returns the color shown for the current state, not the whole color list.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.view.View;
import android.widget.TextView;

final class NormalTextViewWrapper implements TextViewWrapper {
  public TextView textView;

  @Override
  public final int getTextColor() {
    return textView.getCurrentTextColor();
  }

  @Override
  public final View getView() {
    return this.textView;
  }

  @Override
  public final void setText(CharSequence text) {
    textView.setText(text);
  }

  @Override
  public final void setTextColor(int color) {
    textView.setTextColor(color);
  }
}
