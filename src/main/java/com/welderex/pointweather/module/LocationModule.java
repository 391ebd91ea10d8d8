/*
 * Dagger module that supplies one GoogleApiClient per singleton component, built from the
 * application context with the Places geo-data and location APIs added.
 */
package com.welderex.pointweather.module;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LocationModule {

    @Provides
    @Singleton
    GoogleApiClient providesGoogleApiClient(Application application) {
        // The client is only built here, not connected, so callers must connect it before using
        // either API.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient
                .Builder(application.getApplicationContext())
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .build();
        return mGoogleApiClient;
    }
}
