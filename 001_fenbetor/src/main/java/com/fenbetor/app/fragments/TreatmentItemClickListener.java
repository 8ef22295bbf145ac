/*
 * Handles taps on the treatment grid once checkLoggedIn passes. It reads the tapped cell's
 * item_text label and picks the target by exact title, not by position. Matching by title still
 * works after TreatmentReceiver inserts entries at the front and shifts positions. Five titles
 * open insurance screens, and the certification title shows a progress dialog and starts the
 * person-info query. CertificationCallback closes that dialog when the reply comes.
 */
package com.fenbetor.app.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenbetor.app.api.UserApi;
import com.fenbetor.app.common.DialogUtil;
import com.fenbetor.app.ui.BearInsuranceActivity;
import com.fenbetor.app.ui.InjuryInsuranceActivity;
import com.fenbetor.app.ui.MedicalInsuranceActivity;
import com.fenbetor.app.ui.PensionInsuranceActivity;
import com.fenbetor.app.ui.UnemployedInsuranceActivity;
import com.fenbetor.stsb.R;

class TreatmentItemClickListener implements  AdapterView.OnItemClickListener{

    final HomeFragment homeFragment;

    TreatmentItemClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

        if (homeFragment.checkLoggedIn()) {
            // For example, a tap on the sixth default cell reads "生存认证" and reaches the last
            // branch. A title matching none of the six opens nothing.
            String title = ((TextView)view.findViewById(R.id.item_text)).getText().toString();
            if ("养老保险".equals(title)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), PensionInsuranceActivity.class));
            } else if ("工伤保险".equals(title)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), InjuryInsuranceActivity.class));
            } else if ("生育保险".equals(title)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), BearInsuranceActivity.class));
            } else if ("失业保险".equals(title)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), UnemployedInsuranceActivity.class));
            } else if ("医疗保险".equals(title)) {
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), MedicalInsuranceActivity.class));
            } else if ("生存认证".equals(title)) {
                DialogUtil.showProgress(homeFragment.getContext());
                UserApi.queryPersonInfo(new CertificationCallback(this));
            }
        }
    }
}
