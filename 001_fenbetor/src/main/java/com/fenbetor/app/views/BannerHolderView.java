/*
 * One page of the image carousel: createView builds an ImageView stretched to fill the page, and
 * UpdateUI loads the drawable resource id given as data.
 */
package com.fenbetor.app.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的一页：一张图片
 */
public class BannerHolderView implements Holder<Integer> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        // Needs createView to have run first for this holder, since imageView is set only there.
        imageView.setImageResource(data);
    }
}
