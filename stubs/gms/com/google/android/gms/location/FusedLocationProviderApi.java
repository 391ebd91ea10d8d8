// Stand-in for Google Play services' fused location provider: it hands on the device's own fixes
// from Android's LocationManager (the newest last known one, then those its enabled providers
// report) on the main thread, until the updates are removed.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> forwards = new HashMap<>();

    /**
     * The LocationRequest is never read: every enabled provider reports with no minimum time or
     * distance, unlike Play services, which paces fixes by the request's interval and priority.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                       final LocationListener listener) {
        LocationManager manager = locationManager(client);
        final android.location.LocationListener forward = listener::onLocationChanged;
        forwards.put(listener, forward);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
            manager.requestLocationUpdates(provider, 0, 0, forward, Looper.getMainLooper());
        }
        if (newest != null) {
            final Location fix = newest;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (forwards.get(listener) == forward) {
                    forward.onLocationChanged(fix);
                }
            });
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = forwards.remove(listener);
        if (forward != null) {
            locationManager(client).removeUpdates(forward);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
