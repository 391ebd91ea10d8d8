package com.welderex.pointweather.module;

import android.app.Application;
import android.content.Context;

import com.welderex.pointweather.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The App instance is bound as a singleton Application, and its context is served as the
 * application Context, never an activity's.
 */
@Module
public class AppModule {

    // Expose the app for injection
    @Provides
    @Singleton
    Application providesApplication(App application) {
        return application;
    }

    // Expose the app's context for injection
    @Provides
    Context provideContext(App application) {
        // This binding is unscoped, so each injection asks App again.
        return application.getApplicationContext();
    }
}
