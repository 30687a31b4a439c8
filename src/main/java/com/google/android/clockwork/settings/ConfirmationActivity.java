/*
 * Base activity for a yes-or-no screen: it fills a title and subtitle, routes the confirm and
 * cancel buttons to onClick, and leaves the title and the confirm action to subclasses. After
 * confirm, a subclass either finishes or stays open; if it stays, the buttons disappear and the
 * text switches to the optional confirmed title and subtitle. Round screens get their own margins
 * and text sizes.
 */
package com.google.android.clockwork.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.views.ViewUtils;

public abstract class ConfirmationActivity extends Activity implements View.OnClickListener {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.confirmation_activity);

    TextView title = (TextView) findViewById(R.id.title);
    title.setText(getConfirmationTitle());
    TextView subtitle = (TextView) findViewById(R.id.subtitle);
    subtitle.setText(getConfirmationSubtitle());
    getWindow().getDecorView().setBackgroundColor(
        getResources().getColor(R.color.cw_dark_gray));

    FrameLayout confirm = (FrameLayout) findViewById(R.id.confirm_button);
    confirm.setOnClickListener(this);
    FrameLayout cancel = (FrameLayout) findViewById(R.id.cancel_button);
    cancel.setOnClickListener(this);

    // Round screens inset the content with dedicated margins and use round-screen font sizes for
    // both text lines.
    if (ViewUtils.isCircular(this)) {
      View layout = findViewById(R.id.confirmation);
      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) layout.getLayoutParams();

      Resources resources = getResources();

      int horizontalMargin = resources.getDimensionPixelSize(
          R.dimen.confirmation_activity_horizontal_margin_circular);
      int verticalMargin = resources.getDimensionPixelSize(
          R.dimen.confirmation_activity_vertical_margin_circular);

      params.leftMargin = horizontalMargin;
      params.rightMargin = horizontalMargin;
      params.topMargin = verticalMargin;
      params.bottomMargin = verticalMargin;

      // The dimension is already in pixels, so the unit must be COMPLEX_UNIT_PX to avoid scaling
      // it a second time.
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(
          R.dimen.confirmation_title_font_size_circular));

      subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelOffset(
          R.dimen.confirmation_subtitle_font_size_circular));
    }
  }

  public void onCancel(View v) {
    finish();
  }

  protected String getConfirmationSubtitle() {
    return getString(R.string.are_you_sure);
  }

  protected String getConfirmedSubtitle() {
    return getString(R.string.please_wait);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.confirm_button) {
      onConfirm(v);
      // Subclasses that call finish in onConfirm skip this, so the waiting state appears only when
      // the screen stays open.
      if (!isFinishing()) {
        findViewById(R.id.cancel_button).setVisibility(View.GONE);
        findViewById(R.id.confirm_button).setVisibility(View.GONE);
        String confirmedTitle = getConfirmedTitle();
        // A null or empty confirmed title, the default, keeps the original title, while the
        // default confirmed subtitle does replace the subtitle.
        if (!TextUtils.isEmpty(confirmedTitle)) {
          ((TextView) findViewById(R.id.title)).setText(confirmedTitle);
        }
        String confirmedSubtitleTitle = getConfirmedSubtitle();
        if (!TextUtils.isEmpty(confirmedSubtitleTitle)) {
          ((TextView) findViewById(R.id.subtitle)).setText(confirmedSubtitleTitle);
        }
      }
    } else if (v.getId() == R.id.cancel_button) {
      onCancel(v);
    }
  }

  public abstract String getConfirmationTitle();

  public abstract void onConfirm(View v);

  /**
   * Returns null by default, which leaves the title unchanged after confirm.
   */
  protected String getConfirmedTitle() {
    return null;
  }
}
