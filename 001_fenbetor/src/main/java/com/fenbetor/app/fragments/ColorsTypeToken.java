/*
 * Subclassing TypeToken keeps the List<Integer> generic type at runtime, so Gson can rebuild the
 * saved icon list.
 */
package com.fenbetor.app.fragments;

import java.util.List;

class ColorsTypeToken extends com.google.gson.reflect.TypeToken<List<Integer>> {

    final HomeFragment homeFragment;

    ColorsTypeToken(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
