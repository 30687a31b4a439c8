/*
 * Backs a WearableListView with a list of Setting rows. Callers add rows through addSetting, and
 * each add notifies the list; they read a tapped row back with get. Rows are shown through
 * SettingsItemHolder, whose views come from a SettingsItem inflated from the layout given to the
 * constructor.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.apps.wearable.settings.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of a settings list: each a name, an icon and the data the tap acts on. */
public class SettingsAdapter<T> extends WearableListView.Adapter {

    /** One row. */
    public static class Setting<T> {
        public CharSequence name;
        public int iconResource;
        public final T data;
        public boolean inProgress;

        Setting(CharSequence name, int iconResource, T data) {
            this.name = name;
            this.iconResource = iconResource;
            this.data = data;
        }
    }

    /** Holds the icon and the name of a row's view. */
    public static class SettingsItemHolder extends WearableListView.ViewHolder {
        public final CircledImageView imageView;
        public final TextView textView;

        public SettingsItemHolder(View itemView) {
            super(itemView);
            // The item layout must hold a CircledImageView with id icon and a TextView with id
            // name. If either is missing, the field is null and binding then fails.
            imageView = (CircledImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /** A row's view: the adapter's item layout. */
    public class SettingsItem extends FrameLayout {
        public SettingsItem(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Inflated with this frame as parent, so the layout's root becomes a child of the
            // frame, which takes the full-width, content-high params set above.
            LayoutInflater.from(context).inflate(mItemLayout, this);
        }
    }

    protected final Context mContext;
    private final int mItemLayout;
    protected final List<Setting<T>> mSettings = new ArrayList<>();

    public SettingsAdapter(Context context, int itemLayout) {
        mContext = context;
        mItemLayout = itemLayout;
    }

    public void addSetting(CharSequence name, int iconResource) {
        // Rows added this way carry null data.
        addSetting(name, iconResource, null);
    }

    public void addSetting(CharSequence name, int iconResource, T data) {
        addSetting(mSettings.size(), name, iconResource, data);
    }

    public void addSetting(int index, CharSequence name, int iconResource, T data) {
        // The index must lie in 0..size or ArrayList throws, and each add refreshes the whole
        // list.
        mSettings.add(index, new Setting<>(name, iconResource, data));
        notifyDataSetChanged();
    }

    public Setting<T> get(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mSettings.get(position);
    }

    @Override
    public int getItemCount() {
        return mSettings.size();
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same item layout.
        return new SettingsItemHolder(new SettingsItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        SettingsItemHolder item = (SettingsItemHolder) holder;
        Setting<T> setting = mSettings.get(position);
        item.textView.setText(setting.name);
        item.imageView.setImageResource(setting.iconResource);
    }
}
