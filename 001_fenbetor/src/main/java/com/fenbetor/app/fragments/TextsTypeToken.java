/*
 * Subclassing TypeToken keeps the List<String> type at runtime, so Gson can rebuild the saved
 * treatment titles.
 */
package com.fenbetor.app.fragments;

import java.util.List;

class TextsTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {

    final HomeFragment homeFragment;

    TextsTypeToken(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }
}
