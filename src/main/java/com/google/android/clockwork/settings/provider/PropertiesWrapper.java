package com.google.android.clockwork.settings.provider;

import android.content.UriMatcher;

/** Holds the uri matcher together with the properties its match codes index. */
class PropertiesWrapper {

    public UriMatcher uriMatcher;
    /**
     * Index i holds the property whose path was added to uriMatcher with code i.
     */
    public SettingProperties[] properties;
}
