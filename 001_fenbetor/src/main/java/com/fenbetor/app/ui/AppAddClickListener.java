/*
 * Handles a tap on the icon a long-press revealed. It broadcasts the chosen row's text and image,
 * removes that row from the activity's two parallel lists, saves both lists and refreshes the
 * adapter.
 */
package com.fenbetor.app.ui;

import android.content.Intent;
import android.view.View;

class AppAddClickListener implements View.OnClickListener {

    /**
     * Index into both colors and texts, fixed when the long-press built this listener.
     */
    final int position;

    final ItemLongClickListener itemListener;

    AppAddClickListener(ItemLongClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //动态隐藏删除选项
        itemListener.activity.ivIcon.setVisibility(View.INVISIBLE);
        // Both values are read before the removals below, since removing first would shift the
        // next row into this index.
        int image = itemListener.activity.colors.get(position);
        String text = itemListener.activity.texts.get(position);
        Intent intent = new Intent("com.fenbetor.shoutou.applications");
        intent.putExtra("text", text);
        intent.putExtra("image", image);
        itemListener.activity.sendBroadcast(intent);
        //把删除的项，添加到另一个广播发送过去
        itemListener.activity.colors.remove(position);
        itemListener.activity.texts.remove(position);
        //删除list中的条目以后，保存，下次再进来就是删除后的list
        itemListener.activity.saveList(itemListener.activity.texts, "textsList");
        itemListener.activity.saveList(itemListener.activity.colors, "colorsList");
        //通知适配器，条目数量改变
        itemListener.activity.adapter.notifyDataSetChanged();

    }
}
