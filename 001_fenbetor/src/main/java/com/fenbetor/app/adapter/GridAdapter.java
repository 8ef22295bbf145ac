/*
 * Adapter for a grid whose cells show a text label over a background drawable, with the two lists
 * matched by position. The type string chooses which of three item layouts is inflated for a new
 * cell. A ViewHolder kept in the view's tag lets recycled cells skip the view lookups.
 */
package com.fenbetor.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetor.stsb.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    /**
     * Drawable resource ids, read as Integer by position; it needs at least as many entries as
     * items, since the count comes from items.
     */
    private List images;
    /**
     * Label texts, each cast to CharSequence; its size is the grid's item count.
     */
    private List items;

    private Context context;
    private String type;


    public GridAdapter(Context context, List images, List items,String type) {
        this.context = context;
        this.images = images;
        this.items = items;
        this.type = type;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if ("1" == type) {
                convertView = View.inflate(this.context, R.layout.gridview_item_relation, null);
            } else if ("2" == type) {
                convertView = View.inflate(this.context, R.layout.gridview_item_treatment, null);
            }else if ("3" == type) {
                convertView = View.inflate(this.context, R.layout.gridview_item_applications, null);
            }
            // The label and background views are looked up once per inflated cell and cached in
            // its tag.
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.item_text);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.rl_gridview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled cell keeps its old holder, so both label and background are reset here for
        // the new position.
        holder.label.setText((CharSequence) items.get(position));
        holder.background.setBackgroundResource((Integer) images.get(position));

        return convertView;
    }
}
