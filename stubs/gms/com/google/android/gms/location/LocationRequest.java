// Stand-in for Google Play services' LocationRequest: the default request.
package com.google.android.gms.location;

public final class LocationRequest {
    public static LocationRequest create() {
        return new LocationRequest();
    }
}
