/*
 * Plain holder of the views in one app row: root, widget, disabled label, icon, name and summary.
 */
package com.google.android.clockwork.settings.developer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AppViewHolder {
    public View rootView;
    public View widget;
    public TextView disabled;
    public ImageView appIcon;
    public TextView appName;
    public TextView summary;
}
