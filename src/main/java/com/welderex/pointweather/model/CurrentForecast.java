/*
 * Holds the parsed current-weather answer: the place name, a block with the temperature, and a
 * list of condition entries, each with a short condition and a longer description. HourForecast
 * reuses both nested types.
 */
package com.welderex.pointweather.model;

import java.util.List;

/**
 * The fields of the API's "weather" answer that the app reads. Gson fills them.
 */
public class CurrentForecast {

    private String name;
    private MainBean main;
    private List<WeatherBean> weather;

    public String getName() {
        return name;
    }

    public MainBean getMain() {
        return main;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public static class MainBean {
        /**
         * Stays 0.0 when the answer has no temp field.
         */
        private double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class WeatherBean {
        private String main;
        private String description;

        public String getMain() {
            return main;
        }

        public String getDescription() {
            return description;
        }
    }
}
