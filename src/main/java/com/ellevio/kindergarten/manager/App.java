package com.ellevio.kindergarten.manager;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the static utilities (toasts, stored login, files).
 */
public class App extends Application {

    /**
     * Static so the utilities can reach it without a context. The application context lives as
     * long as the process, so holding it here keeps no screen alive.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * The application context, set in onCreate before any screen starts.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
