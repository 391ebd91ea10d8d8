/*
 * Runs the app under Robolectric the way a user would meet it, and gives MainActivityTest the
 * helpers for the same steps. run applies the command-line point and key, then prints either the
 * error screen's text or the title, the current weather, the forecast rows and the map marker. The
 * helpers share the static Constants with the app, so startWeatherApi must run before any launch.
 * waitUntil lets background requests finish while the main looper is driven by hand.
 */
package com.welderex.pointweather.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.welderex.pointweather.R;
import com.welderex.pointweather.stubs.WeatherApiServer;
import com.welderex.pointweather.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, doing the host's part only: it starts the weather API stand-in with the sample
 * data, points the app at it, gives the device a location fix, launches MainActivity, grants the
 * location permission when the app asks, as a user would, and prints what the screen shows.
 * <pre>mvn -q test -Dtest=RunApp -Dlat=38.04 -Dlon=23.80 [-Dkey=a-wrong-key]</pre>
 * The tests drive the app through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * Passed to the server and set as the app's key, so requests carry the key the server was
     * given unless -Dkey or a test changes Constants.API_KEY.
     */
    static final String KEY = "sample-key";

    @Test
    public void run() throws Exception {
        WeatherApiServer server = startWeatherApi();
        // Set after startWeatherApi, which also sets the key, so a -Dkey value takes effect; with
        // none given, the default key stays.
        Constants.API_KEY = System.getProperty("key", KEY);
        MainActivity activity = startAt(Double.parseDouble(System.getProperty("lat", "38.04")),
                Double.parseDouble(System.getProperty("lon", "23.80"))).get();
        // A finishing activity means an error path was taken, and the error screen's text is read
        // from the intent it started.
        if (activity.isFinishing()) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next).setup().get();
            System.out.println("Error screen: " + error.textView.getText());
        } else {
            System.out.println("Title: " + activity.collapsingToolbar.getTitle());
            System.out.println("Now: " + activity.txtCurrentWeather.getText() + ", "
                    + activity.txtCurrentTemp.getText() + ", " + activity.txtCurrentDescr.getText());
            for (String row : forecastRows(activity)) {
                System.out.println("  " + row);
            }
            GoogleMap map = map(activity);
            System.out.println("Marker: " + map.getMarkers().get(0).getTitle() + " at "
                    + map.getMarkers().get(0).getPosition().latitude + ", "
                    + map.getMarkers().get(0).getPosition().longitude + ", zoom " + map.getCamera().zoom);
        }
        server.stop();
    }

    /** Starts the weather API stand-in on a free port and points the app at it. */
    static WeatherApiServer startWeatherApi() throws Exception {
        // The CSV path is relative, so it resolves against the working directory the run starts
        // in.
        WeatherApiServer server = new WeatherApiServer(Paths.get("stubs/weather/places.csv"), KEY, 0);
        // The URL must be in place before the app first builds its Retrofit, because Retrofit
        // reads it only then.
        Constants.URL_BASE = server.baseUrl();
        Constants.API_KEY = KEY;
        return server;
    }

    /** Location on, and the device's last fix at the point. */
    static void placeDevice(double lat, double lon) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Location is switched on and GPS enabled so General.isLocationEnabled passes; the network
        // provider is left as it was.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The user's answer to the location permission request. */
    static void answerPermission(MainActivity activity, boolean granted) {
        if (granted) {
            // The grant is recorded before the callback, so anything the activity does in that
            // callback already sees the permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The callback is called directly, with permission and result arrays of one matching entry
        // each.
        activity.onRequestPermissionsResult(777, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Launches the app at the point, grants the permission and waits for the forecast or an error. */
    static ActivityController<MainActivity> startAt(double lat, double lon) {
        placeDevice(lat, lon);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        answerPermission(activity, true);
        // Waiting for either flag lets error paths return too, instead of timing out.
        waitUntil(() -> activity.loadCompleted || activity.isFinishing());
        return controller;
    }

    /** Runs the main looper until the condition holds, while the io threads' requests finish. */
    static void waitUntil(BooleanSupplier condition) {
        // Ten seconds in all. Each round idles the main looper, tests the condition and then
        // sleeps 20 ms, so there are at most about 500 rounds before the timeout.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test at once instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Each forecast row's texts: date, time, temperature, condition, description. */
    static List<String> forecastRows(MainActivity activity) {
        View list = activity.hourlyRecyclerView;
        // Without a measure and layout pass the list has no row views to read; the unspecified
        // height sets no limit on how tall it grows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.hourlyRecyclerView.getChildCount(); i++) {
            View row = activity.hourlyRecyclerView.getChildAt(i);
            rows.add(text(row, R.id.txt_hourly_date) + " " + text(row, R.id.txt_hourly_time) + " "
                    + text(row, R.id.txt_hourly_temp) + " " + text(row, R.id.txt_hourly_main) + " "
                    + text(row, R.id.txt_hourly_descr));
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /** The map that the activity's map view holds. */
    static GoogleMap map(MainActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        // The callback may arrive later, so the map is kept in a one-slot array that the lambda
        // can write to, and waitUntil polls until it is set.
        activity.mapView.getMapAsync(googleMap -> map[0] = googleMap);
        waitUntil(() -> map[0] != null);
        return map[0];
    }
}
