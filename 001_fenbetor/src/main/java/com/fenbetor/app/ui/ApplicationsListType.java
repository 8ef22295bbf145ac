package com.fenbetor.app.ui;

class ApplicationsListType extends com.b.a.c.a_2 {

    final ApplicationsActivity activity;

    ApplicationsListType(ApplicationsActivity activity) {
        this.activity = activity;
    }
}
