/*
 * Static helpers with no shared state: the network and location checks read system services on
 * every call, the formatters turn API numbers into display text, and the address helper turns one
 * point into a single line.
 */
package com.welderex.pointweather.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class General {

    // True when there is an active network and it is connected
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network gives null and counts as unavailable.
        return info != null && info.isConnected();
    }

    // True when the GPS or the network location provider is on
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so GPS alone passes.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    // Whole degrees, rounded; callers add the degree sign
    public static String getTemperature(double temp) {
        // Math.round rounds halves up, so 14.5 gives 15 and -2.5 gives -2; the long result carries
        // no decimal point.
        return String.valueOf(Math.round(temp));
    }

    // Local date of a Unix time in seconds, e.g. "Tue 16 Dec"
    public static String getDate(long dt) {
        // A new formatter is made on each call, so none is shared between threads; the output
        // follows the default time zone and locale.
        return new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(new Date(dt * 1000));
    }

    // Local time of a Unix time in seconds, e.g. "15:00"
    public static String getTime(long dt) {
        // For example, 5400 seconds becomes 5,400,000 ms and shows as 01:30 in UTC.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(dt * 1000));
    }

    // The Geocoder's address lines for the point, joined; empty when there is none or it fails
    public static String getCompleteAddressString(Context context, double lat, double lng) {
        StringBuilder address = new StringBuilder();
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                // The loop runs up to and including the last index. An address with no lines
                // reports -1 and adds nothing, while lines A and B give "A, B".
                for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                    if (i > 0) {
                        address.append(", ");
                    }
                    address.append(found.getAddressLine(i));
                }
            }
        } catch (IOException e) {
            // Only the Geocoder call throws here, so after a failure nothing has been appended and
            // the empty string is returned.
            e.printStackTrace();
        }
        return address.toString();
    }
}
