/*
 * Moves the single action icon to the long-pressed row. The previous row's icon is hidden, then
 * the new row's icon is found, shown and given a click listener bound to this position.
 */
package com.fenbetor.app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenbetor.stsb.R;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ApplicationsActivity activity;

    ItemLongClickListener(ApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        //在长按了当前条目之后，在上一次的删除按钮没有消失之前点击了另外一项，长按后显示删除按钮，
        // 但是上一次条目的删除按钮并没有隐藏，这里要处理上一次的删除按钮
        activity.pendingIndex = position;
        if (activity.ivIcon != null)
        {
            activity.ivIcon.setVisibility(View.INVISIBLE);
        }

        activity.ivIcon = (ImageView) view.findViewById(R.id.btn_item_add);
        activity.ivIcon.setVisibility(View.VISIBLE);
        activity.ivIcon.setOnClickListener(new AppAddClickListener(this, position));
        // Returning false reports the long-press as not consumed.
        return false;
    }
}
