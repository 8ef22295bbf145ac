/*
 * A GridView that measures tall enough for all its rows, so inside a scrolling page it shows every
 * item instead of scrolling itself.
 */
package com.fenbetor.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在滚动页面中显示全部行的宫格
 */
public class MenuGridView extends GridView {

    public MenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge height lets the grid report its full content height; the value is
        // shifted right by 2 because the top two bits of a MeasureSpec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
