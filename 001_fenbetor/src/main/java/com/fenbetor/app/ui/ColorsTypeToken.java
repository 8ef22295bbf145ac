/*
 * Gson type token for a List<Integer>, keeping the element type that erasure would drop.
 */
package com.fenbetor.app.ui;

import java.util.List;

class ColorsTypeToken extends com.google.gson.reflect.TypeToken<List<Integer>> {

    final ApplicationsActivity activity;

    ColorsTypeToken(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
