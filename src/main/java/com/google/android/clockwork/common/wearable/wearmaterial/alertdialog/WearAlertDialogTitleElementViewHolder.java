package com.google.android.clockwork.common.wearable.wearmaterial.alertdialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the dialog's title element (icon, title and message), the first row of its list. */
class WearAlertDialogTitleElementViewHolder extends RecyclerView.ViewHolder {
    WearAlertDialogTitleElementViewHolder(View itemView) {
        super(itemView);
    }
}
