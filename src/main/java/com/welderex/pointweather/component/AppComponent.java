/*
 * Declares the app-wide singleton injection graph built from the Android injection, app, network,
 * location and builder modules. It is made through Builder, which needs the App instance, and its
 * only injection target is App.
 */
package com.welderex.pointweather.component;

import com.welderex.pointweather.App;
import com.welderex.pointweather.module.AppModule;
import com.welderex.pointweather.module.BuilderModule;
import com.welderex.pointweather.module.LocationModule;
import com.welderex.pointweather.module.NetModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

/**
 * Main Component
 */
@Singleton
@Component(modules = {AndroidInjectionModule.class, AppModule.class, NetModule.class, LocationModule.class,
        BuilderModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {
        AppComponent build();

        @BindsInstance
        Builder application(App application);
    }

    void inject(App app);

}
