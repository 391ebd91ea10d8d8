/*
 * Drives MainActivity end to end under Robolectric, against the local weather API server that is
 * started before each test. Each test sets the device state it needs, such as the fix, network,
 * providers and permission answer, through RunApp's helpers or Robolectric shadows. It then
 * launches the activity and reads the views, the map or the error screen. The static Constants are
 * shared across tests, so setup and teardown put them back.
 */
package com.welderex.pointweather.activities;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.welderex.pointweather.R;
import com.welderex.pointweather.stubs.WeatherApiServer;
import com.welderex.pointweather.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private WeatherApiServer server;

    @Before
    public void startWeatherApi() throws Exception {
        // Runs before every test, so each test gets a fresh server, and Constants.API_KEY returns
        // to the server's key even after apiFailureShowsDataError changed it.
        server = RunApp.startWeatherApi();
    }

    @After
    public void stopWeatherApi() {
        server.stop();
        // HAS_ADS is static and outlives the test; adsLoadWithHasAdsAndBannerIsGoneWithout sets it
        // to false, so it is restored here.
        Constants.HAS_ADS = true;
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startInjectsPresenterAndLocationService() {
        MainActivity activity = launch();
        assertNotNull(activity.presenter);
        assertNotNull(activity.locationService);
    }

    @Test
    public void grantedPermissionHandsTheFixToTheScreen() {
        RunApp.placeDevice(38.04, 23.80);
        MainActivity activity = launch();
        // Nothing has granted the permission yet, so launching alone leads to a fine-location
        // request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        RunApp.answerPermission(activity, true);
        // Idling the main looper lets the fix reach the activity before its coordinates are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(38.04, activity.myLatLng.latitude, 1e-9);
        assertEquals(23.80, activity.myLatLng.longitude, 1e-9);
    }

    @Test
    public void deniedPermissionFinishes() {
        RunApp.placeDevice(38.04, 23.80);
        MainActivity activity = launch();
        RunApp.answerPermission(activity, false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsCurrentWeatherOfTheFix() {
        // startAt waits for loadCompleted, so the views already hold the server's answer for this
        // point from the sample data.
        MainActivity activity = RunApp.startAt(38.04, 23.80).get();
        assertEquals("Clear", activity.txtCurrentWeather.getText().toString());
        assertEquals("clear sky", activity.txtCurrentDescr.getText().toString());
        assertEquals("15°", activity.txtCurrentTemp.getText().toString());
        assertEquals(" Athens North", activity.collapsingToolbar.getTitle().toString());
        assertNotNull(activity.imgCurrentWeather.getDrawable());
    }

    @Test
    public void destroyedScreenGetsNoLateWeather() throws Exception {
        RunApp.placeDevice(38.04, 23.80);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RunApp.answerPermission(activity, true);
        shadowOf(getMainLooper()).idle();
        controller.pause().stop().destroy();
        // The sleep gives any request already sent time to finish on its io thread. The idle then
        // runs anything it posted, and the empty text shows that no result reached the destroyed
        // views.
        Thread.sleep(1000);
        shadowOf(getMainLooper()).idle();
        assertEquals("", activity.txtCurrentWeather.getText().toString());
    }

    @Test
    public void showsForecastRowsAndDoesNotReloadOnReturn() {
        // Fixes the time zone so General.getDate and getTime give the same strings on any machine;
        // the three rows are the sample entries, three hours apart.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ActivityController<MainActivity> controller = RunApp.startAt(38.04, 23.80);
        MainActivity activity = controller.get();
        assertEquals(List.of("Wed 16 Dec 12:00 15° Clear clear sky", "Wed 16 Dec 15:00 18° Clouds few clouds",
                "Wed 16 Dec 18:00 13° Rain light rain"), RunApp.forecastRows(activity));
        // Moving the device's fix before stop and start checks that returning to the screen keeps
        // the first point instead of taking a new fix.
        RunApp.placeDevice(40.64, 22.94);
        controller.stop().start();
        shadowOf(getMainLooper()).idle();
        assertEquals(38.04, activity.myLatLng.latitude, 1e-9);
    }

    @Test
    public void mapMarksTheFix() {
        GoogleMap map = RunApp.map(RunApp.startAt(38.04, 23.80).get());
        assertEquals(1, map.getMarkers().size());
        assertEquals("My location", map.getMarkers().get(0).getTitle());
        assertEquals(38.04, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(23.80, map.getCamera().target.longitude, 1e-9);
        assertEquals(15f, map.getCamera().zoom, 0);
    }

    /** A Geocoder that finds "Egnatia 1, Thessaloniki" at any point. */
    @Implements(Geocoder.class)
    public static class ShadowThessalonikiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Egnatia 1");
            address.setAddressLine(1, "Thessaloniki");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = ShadowThessalonikiGeocoder.class)
    public void longPressLoadsThePressedPoint() {
        MainActivity activity = RunApp.startAt(38.04, 23.80).get();
        GoogleMap map = RunApp.map(activity);
        // Loading for the pressed point completes off the main thread, so the test polls with
        // waitUntil until that point's sample weather is shown, rather than idling once.
        map.longPress(new LatLng(40.64, 22.94));
        RunApp.waitUntil(() -> "Snow".contentEquals(activity.txtCurrentWeather.getText()));
        // There is still one marker, now at the pressed point and titled with the two address
        // lines joined as General.getCompleteAddressString joins them.
        assertEquals(1, map.getMarkers().size());
        assertEquals("Egnatia 1, Thessaloniki", map.getMarkers().get(0).getTitle());
        assertEquals(40.64, map.getMarkers().get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void noNetworkShowsConnectionErrorAndRetryReturns() {
        // A null active network makes General.isNetworkAvailable return false, so the launch is
        // expected to end on the connection error screen.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        ErrorActivity error = assertErrorScreen(launch(), "Connection issue", R.drawable.no_network);
        error.retryBtn.performClick();
        Intent retry = shadowOf(error).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, retry.getFlags());
        assertTrue(error.isFinishing());
    }

    @Test
    public void locationOffShowsLocationError() {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers must be off, because General.isLocationEnabled accepts either one.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertErrorScreen(launch(), "Location issue", R.drawable.location_error);
    }

    @Test
    public void apiFailureShowsDataError() {
        // A key the server was not given makes the weather request fail, so startAt returns once
        // the activity is finishing.
        Constants.API_KEY = "wrong";
        assertErrorScreen(RunApp.startAt(38.04, 23.80).get(), "Weather data issue", R.drawable.data_error);
    }

    private static ErrorActivity assertErrorScreen(MainActivity activity, String title, int image) {
        assertTrue(activity.isFinishing());
        // Robolectric records the started intent but does not open the next screen, so the intent
        // is built into an ErrorActivity here to check its views.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class, next).setup().get();
        assertEquals(title, error.textView.getText().toString());
        // The shadow remembers which resource the drawable was loaded from, so the image is
        // compared by resource id.
        assertEquals(image, shadowOf(error.imageView.getDrawable()).getCreatedFromResId());
        return error;
    }

    @Test
    public void adsLoadWithHasAdsAndBannerIsGoneWithout() {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.ad_app_id), MobileAds.getAppId());
        assertTrue(activity.adView.isLoading());
        Constants.HAS_ADS = false;
        // The flag is read at launch, so only the second activity, started after the change, hides
        // its banner.
        assertEquals(View.GONE, launch().adView.getVisibility());
    }
}
