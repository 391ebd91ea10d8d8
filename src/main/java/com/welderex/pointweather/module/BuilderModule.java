/*
 * Dagger module whose abstract binding makes Dagger generate an injector subcomponent for
 * MainActivity, set up with the bindings of MainModule.
 */
package com.welderex.pointweather.module;

import com.welderex.pointweather.activities.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class BuilderModule {

    // Create subcomponent and bind to MainActivity
    @ContributesAndroidInjector(modules = MainModule.class)
    abstract MainActivity bindMainActivity();
}
