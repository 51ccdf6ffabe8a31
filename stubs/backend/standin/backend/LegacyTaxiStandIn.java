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
 * answers that job's status ("Invalid Job Number" for a job it did not book). The bookings (their query parameters)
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
