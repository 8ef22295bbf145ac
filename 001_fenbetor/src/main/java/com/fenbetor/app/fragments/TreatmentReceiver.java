/*
 * On each broadcast it reads the "text" and "image" extras and inserts them at the front of both
 * treatment lists, so the indexes stay paired. It then saves both lists as JSON under the keys
 * HomeFragment reads in onCreateView, and refreshes the grid.
 */
package com.fenbetor.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TreatmentReceiver extends BroadcastReceiver {

    final HomeFragment homeFragment;

    TreatmentReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String treatmentText = intent.getExtras().getString("text");
        // Bundle.getInt returns 0 when "image" is absent, and that 0 is stored as the icon id.
        int treatmentIcon = intent.getExtras().getInt("image");

        homeFragment.treatmentIcons.add(0, treatmentIcon);
        homeFragment.treatmentTexts.add(0, treatmentText);

        homeFragment.saveList(homeFragment.treatmentTexts, "textsTreatmentList");
        homeFragment.saveList(homeFragment.treatmentIcons, "colorsTreatmentList");

        // The adapter holds these same list objects, so the notification is enough to show the new
        // first cell.
        homeFragment.treatmentAdapter.notifyDataSetChanged();
    }
}
