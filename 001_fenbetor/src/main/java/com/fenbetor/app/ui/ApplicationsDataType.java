package com.fenbetor.app.ui;

import java.util.List;

class ApplicationsDataType extends com.google.gson.reflect.TypeToken<List<String>> {

    final ApplicationsActivity activity;

    ApplicationsDataType(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
