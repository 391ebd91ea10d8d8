/*
 * Dagger module that satisfies requests for the MainActivityView.View contract with the
 * MainActivity being injected, so the activity acts as the view.
 */
package com.welderex.pointweather.module;

import com.welderex.pointweather.activities.MainActivity;
import com.welderex.pointweather.view.MainActivityView;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    @Provides
    MainActivityView.View provideMainView(MainActivity mainActivity) {
        return mainActivity;
    }
}
