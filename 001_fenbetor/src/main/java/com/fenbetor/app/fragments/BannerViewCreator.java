/*
 * Supplies the ConvenientBanner in HomeFragment with a new BannerHolderView each time it asks for
 * a page holder; the fragment reference is only stored.
 */
package com.fenbetor.app.fragments;

import com.fenbetor.app.views.BannerHolderView;

class BannerViewCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    final HomeFragment homeFragment;

    BannerViewCreator(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public BannerHolderView createHolder() {
        return new BannerHolderView();
    }
}
