/*
 * Scans every installed package with its requested permissions and builds two lists in the same
 * order, package names and app labels. The labels fill a ListView, and the tapped position picks
 * the package returned to the caller.
 */
package com.google.android.clockwork.settings.developer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that request the permission named by the extra
 * "com.android.settings.extra.REQUESTIING_PERMISSION"; picking one returns RESULT_OK with the
 * package name as the result intent's action.
 */
public class AppPicker extends Activity {
    static final String EXTRA_REQUESTING_PERMISSION = "com.android.settings.extra.REQUESTIING_PERMISSION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra(EXTRA_REQUESTING_PERMISSION);
        List<String> packages = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            // Packages that request nothing, or that have no application info, are skipped.
            if (info.requestedPermissions == null || info.applicationInfo == null) {
                continue;
            }
            for (String requested : info.requestedPermissions) {
                // A missing extra leaves permission null, which no entry equals, so the list ends
                // up empty.
                if (requested.equals(permission)) {
                    packages.add(info.packageName);
                    labels.add(pm.getApplicationLabel(info.applicationInfo));
                    // Stops at the first match so each package is added once.
                    break;
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes both lists because they grow together.
            setResult(RESULT_OK, new Intent().setAction(packages.get(position)));
            finish();
        });
        setContentView(list);
    }
}
