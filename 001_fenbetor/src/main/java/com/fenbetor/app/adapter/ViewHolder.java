/*
 * Caches a grid cell's label and background views so GridAdapter looks them up once per cell.
 */
package com.fenbetor.app.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    RelativeLayout background;
    TextView label;
}
