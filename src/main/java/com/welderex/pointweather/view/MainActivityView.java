package com.welderex.pointweather.view;

import com.welderex.pointweather.model.CurrentForecast;
import com.welderex.pointweather.model.HourForecast;

import java.util.List;

/**
 * This is the contract between MainActivity and MainActivityPresenter. Coordinates are boxed
 * Doubles and may be null.
 */
public interface MainActivityView {

    // View interface methods implemented by MainActivity
    interface View {

        // Permissions request method
        public void requestPermissions();

        // Event when user's location is found
        public void locationFound(Double lat, Double lng);

        // Display the current weather loaded from API
        public void showCurrentWeather(CurrentForecast currentForecast);

        // Get items in Forecast and send to recyclerView adapter
        public void showForeCast(List<HourForecast.ListBean> list);

        // Indicate when the forecast loading is complete
        public void showForecastComplete();

        // Handle errors
        public void showError(String reason);
    }

    // Presenter interface methods implemented by MainActivityPresenter
    interface Presenter {

        // Load the current weather
        public void loadCurrentWeather(final Double lat, final Double lng);

        // Load the weather forecast
        public void loadForecast(final Double lat, final Double lng);

        // Drop the requests in flight
        public void unsubscribe();
    }
}
