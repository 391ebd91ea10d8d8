/*
 * Holds the parsed forecast answer as a list of timed entries, each with the same temperature
 * block and condition list as the current answer.
 */
package com.welderex.pointweather.model;

import java.util.List;

/**
 * The fields of the API's "forecast" answer that the app reads: one entry per forecast time.
 */
public class HourForecast {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        // Unix time in seconds
        private long dt;
        private CurrentForecast.MainBean main;
        private List<CurrentForecast.WeatherBean> weather;

        /**
         * General.getDate and getTime take this value and multiply it by 1000 to get milliseconds.
         */
        public long getDt() {
            return dt;
        }

        public CurrentForecast.MainBean getMain() {
            return main;
        }

        public List<CurrentForecast.WeatherBean> getWeather() {
            return weather;
        }
    }
}
