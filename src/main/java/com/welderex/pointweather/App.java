/*
 * Makes the application object the source of activity injection: onCreate builds the component
 * around this instance and has it fill the one injected field, and activityInjector hands that
 * field out unchanged.
 */
package com.welderex.pointweather;

import android.app.Activity;
import android.app.Application;

import com.welderex.pointweather.component.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

/**
 * Builds the Dagger graph at start and serves the injector that AndroidInjection uses for
 * activities.
 */
public class App extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate and before any activity can start, so activityInjector is
        // never asked while the field is still null.
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }
}
