/*
 * Gson type token for a List<String>, keeping the element type that erasure would drop.
 */
package com.fenbetor.app.ui;

import java.util.List;

class TextsTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {

    final ApplicationsActivity activity;

    TextsTypeToken(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
