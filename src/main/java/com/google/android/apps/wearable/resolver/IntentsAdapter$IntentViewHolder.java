/*
 * Row holder for the intent list that hands its view, context and an int to the base holder, and
 * keeps a PackageManager the adapter sets after creating it.
 */
package com.google.android.apps.wearable.resolver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

public final class IntentsAdapter$IntentViewHolder extends ResolverViewHolder {
    public PackageManager mPackageManager;

    public IntentsAdapter$IntentViewHolder(View itemView, Context context, int i) {
        super(itemView, context, i);
    }
}
