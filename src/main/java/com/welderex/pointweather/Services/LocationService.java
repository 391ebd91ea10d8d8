/*
 * Gets one device location for the main view through the Play services fused location API. connect
 * registers this object for connection callbacks and starts connecting. onConnected then either
 * asks the view for the fine-location permission or requests updates. The first update cancels
 * them and passes latitude and longitude to the view. When the permission was missing, updates
 * begin only if something later calls startLocationServices, because onConnected does not retry.
 * disconetct undoes the callback registration and any pending updates.
 */
package com.welderex.pointweather.Services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.welderex.pointweather.view.MainActivityView;

import javax.inject.Inject;

/**
 * Connects the Play services client, asks the view for the location permission when it is
 * missing, and hands the device's first fix to the view.
 */
public class LocationService implements GoogleApiClient.ConnectionCallbacks, LocationListener {

    private GoogleApiClient googleApiClient;
    private MainActivityView.View mView;
    private Context context;

    @Inject
    public LocationService(GoogleApiClient googleApiClient, MainActivityView.View mView, Context context) {
        this.googleApiClient = googleApiClient;
        this.mView = mView;
        this.context = context;
    }

    public void connect() {
        // Registered before connect, so the callback is in place when the connection completes.
        googleApiClient.registerConnectionCallbacks(this);
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mView.requestPermissions();
        } else {
            startLocationServices();
        }
    }

    public void startLocationServices() {
        // The request uses the LocationRequest.create() defaults, and this object is the listener
        // that removeLocationUpdates later matches.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, LocationRequest.create(), this);
    }

    // Only the first fix is needed: updates stop once it has arrived.
    @Override
    public void onLocationChanged(Location location) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        mView.locationFound(location.getLatitude(), location.getLongitude());
    }

    public void disconetct() {
        googleApiClient.unregisterConnectionCallbacks(this);
        // Updates are removed only while the client is connected, because the fused API calls need
        // a connected client; disconnect runs either way.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
        googleApiClient.disconnect();
    }
}
