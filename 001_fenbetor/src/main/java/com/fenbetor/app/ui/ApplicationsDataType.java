package com.fenbetor.app.ui;

class ApplicationsDataType extends com.b.a.c.a_2 {

    final ApplicationsActivity activity;

    ApplicationsDataType(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
