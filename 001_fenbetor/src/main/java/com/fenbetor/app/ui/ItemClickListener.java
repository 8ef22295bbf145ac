/*
 * On a plain row tap, hides the icon shown by the last long-press unless the tapped row is that
 * same row.
 */
package com.fenbetor.app.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final ApplicationsActivity activity;

    ItemClickListener(ApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //在显示了删除选项之后，再点击另外一项，需要把之前显示的删除按钮隐藏
        if (activity.ivIcon != null) {
            if (activity.pendingIndex != position && activity.ivIcon.getVisibility() == View.VISIBLE) {
                activity.ivIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
