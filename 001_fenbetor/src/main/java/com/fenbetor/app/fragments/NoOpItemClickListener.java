/*
 * Item click handler that does nothing; HomeFragment sets it on the relation grid in initGrids
 * until setGridListeners replaces it.
 */
package com.fenbetor.app.fragments;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {


    final HomeFragment homeFragment;

    NoOpItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
