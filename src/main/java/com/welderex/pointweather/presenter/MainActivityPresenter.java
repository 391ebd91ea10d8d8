/*
 * Loads the weather for a latitude and longitude through services built from the injected Retrofit
 * and hands the results to the injected View. Each request runs on the io scheduler and reports on
 * the Android main thread. loadCurrentWeather starts loadForecast only after the current-weather
 * stream completes, so an error in the first request shows a message and skips the forecast. Every
 * subscription is held in one CompositeSubscription, which unsubscribe ends for good.
 */
package com.welderex.pointweather.presenter;

import android.util.Log;

import com.welderex.pointweather.model.CurrentForecast;
import com.welderex.pointweather.model.HourForecast;
import com.welderex.pointweather.util.Constants;
import com.welderex.pointweather.view.MainActivityView;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivityPresenter implements MainActivityView.Presenter {

    private static final String TAG = MainActivityPresenter.class.getName();

    // Values your service should expose
    interface WeatherService {
        /**
         * The relative path is resolved against the Retrofit base URL, and each map entry becomes
         * a query parameter.
         */
        @GET("weather?")
        Observable<CurrentForecast> getCurrentWeather(@QueryMap Map<String, String> params);
    }

    interface ForeCastService {
        @GET("forecast?")
        Observable<HourForecast> getForecastList(@QueryMap Map<String, String> params);
    }

    // View
    private MainActivityView.View mView;
    // Retrofit instance used to create the services
    private Retrofit retrofit;
    // Requests in flight, dropped when the View is destroyed
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    // Constructor to use injection
    @Inject
    MainActivityPresenter(Retrofit retrofit, MainActivityView.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    // Setup parameters and load current weather by calling service
    @Override
    public void loadCurrentWeather(final Double lat, final Double lng) {

        // A null coordinate is not rejected: String.valueOf on a null Double yields the text
        // "null", which is sent as is, while 51.5 becomes "51.5".
        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));
        params.put("appid", Constants.API_KEY);
        params.put("units", "metric");

        // Retrofit builds a fresh service proxy on every call, the request does not start until
        // subscribe, and observeOn lets the Observer touch the View on the main thread.
        subscriptions.add(retrofit.create(WeatherService.class).getCurrentWeather(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CurrentForecast>() {
                    // Under the Rx contract onCompleted never follows onError, so the forecast is
                    // requested only after a successful current-weather response.
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted: Current weather loaded.");

                        // Proceed with the forecast loading
                        loadForecast(lat, lng);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Return an error message
                        mView.showError(e.getMessage());
                    }

                    // A Retrofit body Observable emits one item per request, so the View gets one
                    // current forecast here.
                    @Override
                    public void onNext(CurrentForecast currentForecast) {

                        // Send the forecast data to the View
                        mView.showCurrentWeather(currentForecast);
                    }
                }));
    }

    // Load the forecast
    @Override
    public void loadForecast(final Double lat, final Double lng) {

        // Parameters to send
        final Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));
        params.put("appid", Constants.API_KEY);
        params.put("units", "metric");

        subscriptions.add(retrofit.create(ForeCastService.class).getForecastList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<HourForecast>() {
                    @Override
                    public void onCompleted() {
                        mView.showForecastComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Return an error message
                        mView.showError(e.getMessage());
                    }

                    // Passes only the list inside the response; showForecastComplete follows once
                    // the stream completes.
                    @Override
                    public void onNext(HourForecast hourForecast) {

                        // Send the forecast data to the View
                        mView.showForeCast(hourForecast.getList());
                    }
                }));

    }

    // Stop delivering results to the View
    @Override
    public void unsubscribe() {
        // A CompositeSubscription cannot be reused once unsubscribed: any load added to it later
        // is unsubscribed at once, so its results never reach the View.
        subscriptions.unsubscribe();
    }
}
