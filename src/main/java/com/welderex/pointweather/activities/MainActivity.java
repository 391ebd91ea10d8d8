/*
 * Main weather screen: it finds the device location, shows current weather and an hourly forecast
 * for it, and shows a map whose pin can be moved by a long press. In onStart it checks network and
 * location settings; it then connects the injected LocationService, which reports back through
 * locationFound or asks for permission through requestPermissions. locationFound asks the
 * presenter for weather and loads the map, and the presenter answers through showCurrentWeather,
 * showForeCast, showForecastComplete or showError. A failed check or data error opens
 * ErrorActivity and finishes this screen. The CustomMapView is told of each lifecycle event by
 * hand, because it needs those calls to run.
 */
package com.welderex.pointweather.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderex.pointweather.R;
import com.welderex.pointweather.Services.LocationService;
import com.welderex.pointweather.adapters.HourlyForecastAdapter;
import com.welderex.pointweather.model.CurrentForecast;
import com.welderex.pointweather.model.HourForecast;
import com.welderex.pointweather.presenter.MainActivityPresenter;
import com.welderex.pointweather.ui.CustomMapView;
import com.welderex.pointweather.util.Constants;
import com.welderex.pointweather.util.General;
import com.welderex.pointweather.util.MyFonts;
import com.welderex.pointweather.view.MainActivityView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.android.AndroidInjection;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements MainActivityView.View, OnMapReadyCallback {
    private static final String TAG = MainActivity.class.getName();

    // RECYCLER VIEW
    @BindView(R.id.hourlyRecyclerView)
    RecyclerView hourlyRecyclerView;
    /**
     * Replaced with a new adapter on each showForeCast call rather than updated in place.
     */
    HourlyForecastAdapter adapter;

    // MAP
    @BindView(R.id.mapView)
    CustomMapView mapView;
    // CURRENT WEATHER
    @BindView(R.id.txt_current_weather)
    TextView txtCurrentWeather;
    @BindView(R.id.imgCurrentWeather)
    ImageView imgCurrentWeather;
    @BindView(R.id.txt_current_temp)
    TextView txtCurrentTemp;
    @BindView(R.id.txt_current_descr)
    TextView txtCurrentDescr;
    @Inject
    LocationService locationService;
    @Inject
    MainActivityPresenter presenter;
    // TOOLBAR
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_tittle)
    TextView txtTittle;
    // ADS
    @BindView(R.id.adView)
    AdView adView;
    private GoogleMap mMap;
    /**
     * myLatLng is the reported device location; pinLatLng starts there and then follows the last
     * long-pressed map point, and onMapReady reads it.
     */
    LatLng myLatLng;
    LatLng pinLatLng;
    /**
     * Request code that ties the permission prompt to the case handled in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 777;
    /**
     * Set true once the forecast has been shown, so a later onStart does not connect and fetch
     * again.
     */
    boolean loadCompleted = false;


    /**
     * Injection runs before super.onCreate so the presenter and location service fields are set
     * before any later step uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // mapView only exists after ButterKnife.bind, and it must get onCreate with the saved
        // state before the other lifecycle calls made below.
        mapView.onCreate(savedInstanceState);
        initView();
        loadAd();
    }

    /**
     * getMapAsync calls onMapReady later; each call adds a new marker and long-press listener
     * there.
     */
    private void updateMap() {
        mapView.getMapAsync(this);
    }

    private void loadAd() {
        // With HAS_ADS off the ad view is hidden and no ad request is made.
        if (Constants.HAS_ADS) {
            MobileAds.initialize(this, getString(R.string.ad_app_id));


            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Once initialized, we connect the google API client from location services and get location
     */
    @Override
    protected void onStart() {
        // Network is checked before location, so with both off the user sees only the connection
        // error.
        super.onStart();
        if (General.isNetworkAvailable(this)) {

            if (General.isLocationEnabled(this)) {
                // Skips reconnecting after a completed load, for example when returning from
                // another app; location is then only fetched again after a new onCreate.
                if (!loadCompleted) {
                    locationService.connect();
                }
            } else {
                openErrorActivity("Location issue", "location");
            }
        } else {
            openErrorActivity("Connection issue", "network");
        }
        // The map view gets onStart even when an error screen was just opened.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects on every stop, whether or not connect ran in onStart.
        locationService.disconetct();
        if(mapView!=null){
            mapView.onStop();
        }
    }

    private void initView() {
        hourlyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside a scrolling layout, so its own nested scrolling is turned off and
        // its size is treated as fixed.
        hourlyRecyclerView.setHasFixedSize(true);
        hourlyRecyclerView.setNestedScrollingEnabled(false);
        // TOOLBAR
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        txtCurrentTemp.setTypeface(MyFonts.getAcid(this));
        txtCurrentDescr.setTypeface(MyFonts.getAcid(this));
        txtCurrentWeather.setTypeface(MyFonts.getAcid(this));
        collapsingToolbar.setCollapsedTitleTypeface(MyFonts.getAcid(this));
        collapsingToolbar.setExpandedTitleTypeface(MyFonts.getAcid(this));
        txtTittle.setTypeface(MyFonts.getAcid(this));
    }

    @Override
    public void showForeCast(List<HourForecast.ListBean> list) {

        // A new adapter is built from the given list each time, so the previous list is dropped.
        adapter = new HourlyForecastAdapter(this, list);
        hourlyRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Callback from LocationService: the pin starts at the device location, weather is requested
     * for it, then the map loads and centres on pinLatLng.
     */
    @Override
    public void locationFound(Double lat, Double lng) {
        myLatLng = new LatLng(lat, lng);
        pinLatLng = myLatLng;
        presenter.loadCurrentWeather(pinLatLng.latitude, pinLatLng.longitude);
        updateMap();
    }

    @Override
    public void requestPermissions() {
        // The answer comes back in onRequestPermissionsResult under
        // MY_PERMISSIONS_REQUEST_LOCATION.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_LOCATION);

    }

    @Override
    public void showCurrentWeather(CurrentForecast currentForecast) {
        // Only the first weather entry is used for the headline, description and icon; an empty
        // weather list would fail here.
        txtCurrentWeather.setText(currentForecast.getWeather().get(0).getMain());

        // Removes every "Dimos" and turns hyphens into spaces, so for example "Dimos Kos-Town"
        // becomes " Kos Town" with its leading space kept.
        String title = currentForecast.getName().replace("Dimos", "").replace("-", " ");
        collapsingToolbar.setTitle(title);


        txtCurrentDescr.setText(currentForecast.getWeather().get(0).getDescription());
        // The degree sign is added to whatever string General.getTemperature returns for the raw
        // main temperature.
        String temp = General.getTemperature(currentForecast.getMain().getTemp()) + "°";
        txtCurrentTemp.setText(temp);
        try {
            // The icon is an asset named after the weather's main value, so a main value M opens
            // M.png; if no such asset exists the IOException is caught and the old image stays.
            String img = currentForecast.getWeather().get(0).getMain() + ".png";
            InputStream stream = getAssets().open(img);
            Drawable d = Drawable.createFromStream(stream, null);
            stream.close();
            imgCurrentWeather.setImageDrawable(d);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showForecastComplete() {
        // Only this flag changes here; later onStart calls read it to skip reconnecting.
        loadCompleted = true;
    }

    @Override
    public void showError(String message) {
        Log.e(TAG, "showError: " + message);
        // The message only goes to the log; the user sees the fixed "Weather data issue" title
        // with the data icon.
        openErrorActivity("Weather data issue", "data");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled; other codes fall through with no action.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted, start receiving locations.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // The permission is checked again before starting location services, so
                        // startLocationServices runs only once the grant is really in place.
                        locationService.startLocationServices();
                    }

                } else {
                    // An empty result array means the prompt was cancelled, which is treated like
                    // a denial and closes the screen.
                    finish();
                }
                return;
            }
        }
    }

    private void openErrorActivity(String title, String type) {
        // The extra keys "title" and "iconType" must match those read in ErrorActivity.getData,
        // and type must be one of the values it switches on.
        Intent i = new Intent(this, ErrorActivity.class);
        i.putExtra("title", title);
        i.putExtra("iconType", type);

        startActivity(i);
        // Finishing means retry from the error screen builds a fresh MainActivity, with
        // loadCompleted false again.
        finish();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;

        // pinLatLng is set in locationFound before updateMap, so the first marker sits at the
        // device location at zoom level 15.
        mMap.addMarker(new MarkerOptions().position(pinLatLng).title("My location"));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pinLatLng, 15));

        // A long press moves the pin: weather is requested for the new point, all markers are
        // cleared, and one marker titled with the point's address is added.
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The weather request goes out before the address lookup so the slower geocoding
                // does not delay it.
                presenter.loadCurrentWeather(latLng.latitude, latLng.longitude);
                mMap.clear();
                String title = General.getCompleteAddressString(getApplicationContext(), latLng.latitude, latLng.longitude);
                mMap.addMarker(new MarkerOptions().position(latLng).title(title));
                // Keeps the pin in step with the latest long press for any later onMapReady call.
                pinLatLng = new LatLng(latLng.latitude, latLng.longitude);
            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
        if(mapView!=null){
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to drop its pending work before the view goes away, so no callback
        // reaches a destroyed activity.
        presenter.unsubscribe();
        if(mapView!=null){
            mapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null){
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapView!=null){
            mapView.onLowMemory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView!=null){
            mapView.onResume();
        }
    }

}
