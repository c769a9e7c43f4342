package com.prinevia.dept.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** The application: sets up the utility library that SPUtils and the screens read through. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
