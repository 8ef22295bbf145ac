package com.fenbetor.app.fragments;

import java.util.List;

class TextsTypeToken extends com.b.a.c.a_2<List<String>> {

    final HomeFragment homeFragment;

    TextsTypeToken(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
