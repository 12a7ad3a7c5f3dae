/*
 * Registers a single lifecycle listener with the Application on the first init call; the null
 * check ignores later calls. Every callback is empty, so the registration has no effect beyond
 * adding the listener.
 */
package com.talvorix.parent.Chat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity lifecycle listener SampleApplicationLike registers at start; nothing reads a state of it,
 * so it keeps none.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    /**
     * Set once by init and never cleared; it only keeps init from registering a second listener.
     */
    private static Foreground instance;

    public static void init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
