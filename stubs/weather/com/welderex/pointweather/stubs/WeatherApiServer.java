// Stand-in for the OpenWeatherMap 2.5 API ("weather" and "forecast"), on 127.0.0.1 at the port it
// is given, for runs and tests. It answers from a data file of readings, one a line:
// place,lat,lon,unix time,temperature in kelvin,condition,description. For the place nearest to
// lat/lon, "weather" gives its earliest reading and "forecast" all its readings in time order;
// units=metric gives degrees Celsius. A missing or wrong appid gets 401, a missing or
// non-numeric lat/lon 400, as the API answers.
package com.welderex.pointweather.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WeatherApiServer {

    record Reading(String place, double lat, double lon, long time, double kelvin, String main, String description) {
    }

    private static final String PATH = "/data/2.5/";

    private final Map<String, List<Reading>> places = new LinkedHashMap<>();
    private final String apiKey;
    private final HttpServer server;

    public WeatherApiServer(Path data, String apiKey, int port) throws IOException {
        this.apiKey = apiKey;
        for (String line : Files.readAllLines(data, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(",", 7);
            places.computeIfAbsent(f[0], k -> new ArrayList<>()).add(new Reading(f[0], Double.parseDouble(f[1]),
                    Double.parseDouble(f[2]), Long.parseLong(f[3]), Double.parseDouble(f[4]), f[5], f[6]));
        }
        places.values().forEach(readings -> readings.sort(Comparator.comparingLong(Reading::time)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        Double lat = number(query.get("lat"));
        Double lon = number(query.get("lon"));
        int status = 200;
        Object body;
        if (!endpoint.equals("weather") && !endpoint.equals("forecast")) {
            status = 404;
            body = Map.of("cod", "404", "message", "Internal error");
        } else if (!apiKey.equals(query.get("appid"))) {
            status = 401;
            body = Map.of("cod", 401, "message", "Invalid API key.");
        } else if (lat == null || lon == null) {
            status = 400;
            body = Map.of("cod", "400", "message", "wrong latitude or longitude");
        } else {
            List<Reading> readings = nearest(lat, lon);
            // Any units value other than metric, imperial included, leaves kelvin here, whereas
            // the real API answers imperial in Fahrenheit.
            boolean metric = "metric".equals(query.get("units"));
            // This answers with the stored reading that has the lowest time, whatever the clock
            // says, where the real API reports current conditions.
            if (endpoint.equals("weather")) {
                Map<String, Object> current = entry(readings.get(0), metric);
                current.put("name", readings.get(0).place());
                body = current;
            } else {
                List<Object> list = new ArrayList<>();
                readings.forEach(reading -> list.add(entry(reading, metric)));
                body = Map.of("list", list, "city", Map.of("name", readings.get(0).place()));
            }
        }
        byte[] bytes = new Gson().toJson(body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<Reading> nearest(double lat, double lon) {
        return places.values().stream().min(Comparator.comparingDouble(readings ->
                Math.pow(readings.get(0).lat() - lat, 2) + Math.pow(readings.get(0).lon() - lon, 2))).get();
    }

    /**
     * Only dt, temp and one condition's main and description are sent, while the real API's
     * entries also carry fields such as humidity, wind and the condition's id and icon.
     */
    private static Map<String, Object> entry(Reading reading, boolean metric) {
        double temp = metric ? Math.round((reading.kelvin() - 273.15) * 100) / 100.0 : reading.kelvin();
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("dt", reading.time());
        entry.put("main", Map.of("temp", temp));
        entry.put("weather", List.of(Map.of("main", reading.main(), "description", reading.description())));
        return entry;
    }
}
