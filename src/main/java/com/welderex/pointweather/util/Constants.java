package com.welderex.pointweather.util;

/**
 * URL_BASE ends in "/", which Retrofit needs so that relative paths like "weather?" are added to
 * it. These fields are static and not final.
 */
public class Constants {

    // Base URL for API connection
    public static String URL_BASE = "https://api.openweathermap.org/data/2.5/";

    // API Key
    public static String API_KEY = "YOUR_API_KEY";

    // Indicate ads in the app
    public static Boolean HAS_ADS = true;

}
