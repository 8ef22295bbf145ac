/*
 * Titled screen showing a grid of icon-and-label entries. onCreate fills two parallel lists, image
 * resource ids in colors and labels in texts. They come from JSON stored in preferences under
 * colorsList and textsList, or from built-in defaults when either key is empty. Any pairs passed
 * in the launching intent are appended, and both lists then go to a GridAdapter with click and
 * long-click listeners that receive this activity. saveList writes a list back as JSON for a later
 * onCreate to read.
 */
package com.fenbetor.app.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbetor.app.adapter.GridAdapter;
import com.fenbetor.app.common.MessageUtils;
import com.fenbetor.app.common.PrefsUtil;
import com.fenbetor.app.views.MenuGridView;
import com.fenbetor.stsb.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsActivity extends TitledActivity {

    GridAdapter adapter;
    private MenuGridView gridView;
    ImageView ivIcon;
    int pendingIndex;
    List<Integer> colors = new ArrayList<>();
    List<String> texts = new ArrayList<>();
    private com.google.gson.Gson gson;

    /**
     * Stores the list as Gson JSON under the given key; use colorsList or textsList for onCreate
     * to reload it. It relies on gson, which onCreate creates.
     */
    final void saveList(List list, String key){
        PrefsUtil.putPref(this, key, gson.toJson(list));
    }
    @Override
    public int getLayoutId(){
        return R.layout.activity_applications;
    }
    @Override
    public String getTitleText() {
        return "添加更多";
    }

    /**
     * Eleven entries in matching order, so index i of colors is the icon for index i of texts.
     * Five icons and five labels cycle, e.g. index 5 pairs treatment0 with the same label as index
     * 0.
     */
    public void initDefaultData() {
        colors.add(R.mipmap.gridview_item_treatment0);
        colors.add(R.mipmap.gridview_item_treatment1);
        colors.add(R.mipmap.gridview_item_treatment2);
        colors.add(R.mipmap.gridview_item_treatment3);
        colors.add(R.mipmap.gridview_item_treatment4);
        colors.add(R.mipmap.gridview_item_treatment0);
        colors.add(R.mipmap.gridview_item_treatment1);
        colors.add(R.mipmap.gridview_item_treatment2);
        colors.add(R.mipmap.gridview_item_treatment3);
        colors.add(R.mipmap.gridview_item_treatment4);
        colors.add(R.mipmap.gridview_item_treatment0);

        texts.add("养老保险");
        texts.add("工伤保险");
        texts.add("生育保险");
        texts.add("失业保险");
        texts.add("医疗保险");
        texts.add("养老保险");
        texts.add("工伤保险");
        texts.add("生育保险");
        texts.add("失业保险");
        texts.add("医疗保险");
        texts.add("养老保险");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new com.google.gson.Gson();
        String colorsJson = PrefsUtil.getPref(this, "colorsList", "");
        String textsJson = PrefsUtil.getPref(this, "textsList", "");
        // Both keys must hold data; if only one was saved, both lists fall back to defaults so
        // they keep the same length.
        if("".equals(colorsJson)||"".equals(textsJson)){
            initDefaultData();
        } else {
            colors = gson.fromJson(colorsJson, new ColorsTypeToken(this).getType());
            texts = gson.fromJson(textsJson, new TextsTypeToken(this).getType());
        }
        Bundle bundle = this.getIntent().getExtras();
         if (bundle != null) {
             List<String> extraTexts = bundle.getStringArrayList("texts");
             List<Integer> extraColors = bundle.getIntegerArrayList("colors");
             // Extras are paired by index: the i-th extra label is appended together with the i-th
             // extra icon.
             for (int i= 0; i<extraTexts.size(); i++) {
                 texts.add(extraTexts.get(i));
                 colors.add(extraColors.get(i));
             }
             MessageUtils.showMessage(this, "取出了bundle");
        }
        gridView = (MenuGridView) findViewById(R.id.gridview_applications);
        // The adapter receives the lists as finished here, after the defaults or the stored data
        // and the extras.
        adapter = new GridAdapter(this, colors, texts, "3");
        gridView.setAdapter(adapter);
        gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        gridView.setOnItemClickListener(new ItemClickListener(this));
    }
}
