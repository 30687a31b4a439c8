package com.google.android.clockwork.settings;

import android.app.Activity;
import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.views.ViewUtils;

/** A settings list under a title: subclasses give the layout and the adapter, and handle taps. */
public abstract class TitledSettingsActivity extends Activity
        implements WearableListView.ClickListener,
                WearableListView.OnCentralPositionChangedListener {

    protected TextView mHeader;
    protected WearableListView mWheel;

    /** Shows the layout, which holds a {@code header} text and a {@code wheel} list. */
    protected void initializeLayout(int layoutResId, WearableListView.Adapter adapter) {
        setContentView(layoutResId);
        mHeader = (TextView) findViewById(R.id.header);
        mWheel = (WearableListView) findViewById(R.id.wheel);
        mWheel.setAdapter(adapter);
        mWheel.setClickListener(this);
        mWheel.addOnCentralPositionChangedListener(this);
    }

    /** On a round screen, moves the title and the list in from the curved top edge. */
    protected static void positionOnCircular(Context context, View header, View wheel) {
        if (ViewUtils.isCircular(context)) {
            int inset = context.getResources().getDimensionPixelSize(
                    R.dimen.confirmation_activity_horizontal_margin_circular);
            header.setPadding(inset, inset, inset, header.getPaddingBottom());
            wheel.setPadding(inset / 2, wheel.getPaddingTop(), inset / 2, wheel.getPaddingBottom());
        }
    }

    @Override
    public void onTopEmptyRegionClick() {}

    @Override
    public void onCentralPositionChanged(int centralPosition) {}
}
