/*
 * Opens one of four screens from the relation grid, but only when HomeFragment.checkLoggedIn
 * passes. When it fails, that call has already shown the prompt and switched tabs, so nothing more
 * happens here.
 */
package com.fenbetor.app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbetor.app.ui.ResidentMedicareActivity;
import com.fenbetor.app.ui.ResidentPensionActivity;
import com.fenbetor.app.ui.WorkerMedicareActivity;
import com.fenbetor.app.ui.WorkerPensionActivity;

class RelationItemClickListener implements  AdapterView.OnItemClickListener{

    final HomeFragment homeFragment;

    RelationItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (homeFragment.checkLoggedIn()) {
            // Positions follow the order of initRelationData: 0 is worker pension, injury,
            // maternity and unemployment, 1 is worker medical insurance, 2 is resident pension and
            // 3 is resident medical insurance. Any other position opens nothing.
            switch (position) {
                case 0:
                    homeFragment.startActivity(new Intent(homeFragment.getActivity(), WorkerPensionActivity.class));
                    break;
                case 1:
                    homeFragment.startActivity(new Intent(homeFragment.getActivity(), WorkerMedicareActivity.class));
                    break;
                case 2:
                    homeFragment.startActivity(new Intent(homeFragment.getActivity(), ResidentPensionActivity.class));
                    break;
                case 3:
                    homeFragment.startActivity(new Intent(homeFragment.getActivity(), ResidentMedicareActivity.class));
                    break;
            }
        }
    }
}
