package com.fenbetor.app.fragments;

import java.util.List;

class ColorsTypeToken extends com.b.a.c.a_2<List<Integer>> {

    final HomeFragment homeFragment;

    ColorsTypeToken(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
