package com.fenbetor.app.ui;

import java.util.List;

class ApplicationsListType extends com.google.gson.reflect.TypeToken<List<Integer>> {

    final ApplicationsActivity activity;

    ApplicationsListType(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
