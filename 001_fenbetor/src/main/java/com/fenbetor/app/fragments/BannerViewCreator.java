package com.fenbetor.app.fragments;

import com.fenbetor.app.views.BannerHolderView;

class BannerViewCreator implements com.bigkoo.convenientbanner.b.a_2 {

    final HomeFragment homeFragment;

    BannerViewCreator(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public BannerHolderView a() {
        return new BannerHolderView();
    }
}
