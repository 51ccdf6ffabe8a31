// Stand-in for the older phone app's taxi dispatch host (api.taxiservice.example/taxi_api/v1/..., plain HTTP on the
// stand-in's port 80, served by LegacyHttpStandIn): booking a taxi and a booking's status, in the shape that the app's
// backend.Entity.taxiEntities.TaxiParser reads ({"response": "<XML>"}).
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * make_booking/create takes the order as query parameters: with a pickup place (latitude and longitude) it answers a
 * new job number and the status "Job is Dispatching", or "Advanced Booking" for a booking time more than 15 minutes
 * ahead; without one, a BookingResult with an error and no job number. get_booking_status/inquire?jobNumber=N
 * answers that job's status ("Invalid Job Number" for a job it did not book). get_address_by_gps/inquire?latitude&longitude
 * answers the address of the nearest street it knows (none for a point far from Dubai). The bookings (their query parameters)
 * are kept for the test ({@link #bookings}). Nothing leaves the machine.
 */
public final class LegacyTaxiStandIn {

    private static LegacyTaxiStandIn shared;

    private final Gson gson = new Gson();
    private final Map<String, Map<String, String>> bookings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, String> statuses = Collections.synchronizedMap(new LinkedHashMap<>());
    private int nextJob = 48_200;

    public static synchronized LegacyTaxiStandIn shared() {
        if (shared == null) shared = new LegacyTaxiStandIn();
        return shared;
    }

    /** The orders booked, by job number. */
    public Map<String, Map<String, String>> bookings() {
        synchronized (bookings) {
            return new LinkedHashMap<>(bookings);
        }
    }

    public void reset() {
        bookings.clear();
        statuses.clear();
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/taxi_api/v1/".length());
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String xml;
        if (path.equals("make_booking/create")) {
            if (q.getOrDefault("pickupLatitude", "").isEmpty() || q.getOrDefault("pickupLongitude", "").isEmpty()) {
                xml = "<BookingResult><error>No pickup location</error></BookingResult>";
            } else {
                String job;
                synchronized (this) {
                    job = String.valueOf(nextJob++);
                }
                long at = q.get("bookingTime") == null ? System.currentTimeMillis() : Long.parseLong(q.get("bookingTime"));
                String jobStatus = at > System.currentTimeMillis() + 15 * 60_000L ? "Advanced Booking" : "Job is Dispatching";
                bookings.put(job, q);
                statuses.put(job, jobStatus);
                xml = result(job, jobStatus);
            }
        } else if (path.equals("get_booking_status/inquire")) {
            String job = q.getOrDefault("jobNumber", "");
            xml = result(job, statuses.getOrDefault(job, "Invalid Job Number"));
        } else if (path.equals("get_address_by_gps/inquire")) {
            xml = address(q.get("latitude"), q.get("longitude"));
        } else {
            status = 404;
            xml = "<BookingResult><error>No stand-in for " + path + "</error></BookingResult>";
        }
        byte[] bytes = gson.toJson(Collections.singletonMap("response", xml)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Streets it knows: name, number, suburb, area, latitude, longitude. */
    private static final String[][] STREETS = {
            {"Al Rigga Road", "D 80", "Al Rigga", "Deira", "25.2636", "55.3177"},
            {"Airport Road", "D 89", "Al Garhoud", "Deira", "25.2445", "55.3470"},
            {"Al Mankhool Road", "D 75", "Al Mankhool", "Bur Dubai", "25.2497", "55.2950"},
            {"Sheikh Zayed Road", "E 11", "Trade Centre 1", "Bur Dubai", "25.2285", "55.2867"},
            {"Al Khail Road", "E 44", "Al Quoz 1", "Jumeirah", "25.1532", "55.2436"},
            {"Al Sufouh Road", "D 94", "Dubai Marina", "Jumeirah", "25.0805", "55.1403"}};

    /**
     * get_address_by_gps: the street nearest to the point (within 0.3 degrees, about 30 km) with its Makani number
     * (five digits of easting and five of northing, in metres, from the point); farther away, no street.
     */
    private static String address(String latitude, String longitude) {
        double lat, lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (RuntimeException e) {
            return "<GeoLocation><error>Invalid location</error></GeoLocation>";
        }
        String[] nearest = null;
        double best = 0.3;
        for (String[] street : STREETS) {
            double d = Math.hypot(lat - Double.parseDouble(street[4]), lng - Double.parseDouble(street[5]));
            if (d < best) {
                best = d;
                nearest = street;
            }
        }
        if (nearest == null) return "<GeoLocation><latitude>" + lat + "</latitude><longitude>" + lng + "</longitude></GeoLocation>";
        String makani = String.format("%05d%05d", Math.floorMod(Math.round((lng - 54.9) * 101_000), 100_000),
                Math.floorMod(Math.round((lat - 24.7) * 111_000), 100_000));
        return "<GeoLocation><makaniNumber>" + makani + "</makaniNumber><streetNumber>" + nearest[1] + "</streetNumber><streetName>"
                + nearest[0] + "</streetName><suburbName>" + nearest[2] + "</suburbName><area>" + nearest[3] + "</area><latitude>"
                + lat + "</latitude><longitude>" + lng + "</longitude></GeoLocation>";
    }

    private static String result(String job, String jobStatus) {
        return "<BookingResult><jobNumber>" + job + "</jobNumber><jobStatus>" + jobStatus + "</jobStatus></BookingResult>";
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return q;
    }
}
