// Stand-in for the phone app's backend: the courier step of the renew/replace licence flows (vldl/common/courier,
// vldl/network/AramexVLDLService): the delivery types of a transaction, the countries, emirates/cities and areas of a
// delivery type, the delivery dates of an area, and the chosen delivery of an application (type, date, address,
// contact), which the invoice step that follows reads. The lookups also answer common/network/CourierService.
package standin.backend;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the licence flows' courier lookups and set-delivery posts from fixed tables. It offers
 * four delivery types with fees of 50, 35, 20 and 150, two countries abroad, three emirates with
 * their areas, and the next three days that are not Sundays (asked on a Saturday, it offers
 * Monday, Tuesday and Wednesday). The four lookups are also registered a second time under the
 * delivery/ prefix by reusing the handlers already registered for them through server.handler. A
 * set-delivery post is recorded in deliveries, with its path, only after it has an application
 * reference, a known and available type, a date when the type is STANDARD, an address and a
 * contact mobile. makeUnavailable both marks a type unavailable in the types lookup and makes
 * set-delivery refuse it, until reset clears that list along with the recorded deliveries. The
 * dates lookup knows only the emirates' areas, so it answers 404 for a city abroad.
 */
public final class VldlCourierEndpoints implements BackendStandIn.Part {

    private static final String LOOKUPS = "/api-gw/vehicle-license-service/lookups/delivery";
    private static final String[] SET_DELIVERY = {
        "/api-gw/vehicle-license-service/vehicle-renew/set-delivery",
        "/api-gw/vehicle-license-service/vehicle-reprint/set-delivery",
        "/api-gw/vehicle-license-service/driving-license-renew/set-delivery",
        "/api-gw/vehicle-license-service/license-replace/set-delivery",
    };
    private static final String[] TYPES = {"PREMIUM", "SAME_DAY", "STANDARD", "INTERNATIONAL"};
    /** The emirates the courier reaches, each with its areas. */
    private static final Map<String, List<String>> EMIRATES = new LinkedHashMap<>();
    /** Cities abroad by country code; their areas are not listed. */
    private static final Map<String, List<String>> CITIES = new LinkedHashMap<>();
    static {
        EMIRATES.put("Dubai", Arrays.asList("Dubai Marina", "Al Barsha", "Deira"));
        EMIRATES.put("Abu Dhabi", Arrays.asList("Al Reem Island", "Khalifa City"));
        EMIRATES.put("Sharjah", Arrays.asList("Al Nahda", "Al Majaz"));
        CITIES.put("gb", Arrays.asList("London", "Manchester"));
        CITIES.put("in", Arrays.asList("Mumbai", "Delhi"));
    }

    /** The deliveries set so far, by the path they were sent to, in order. */
    private final List<Map.Entry<String, JsonObject>> deliveries = new ArrayList<>();
    /** Delivery types a test made unavailable. */
    private final List<String> unavailable = new ArrayList<>();

    public synchronized List<Map.Entry<String, JsonObject>> deliveries() {
        return new ArrayList<>(deliveries);
    }

    public synchronized void makeUnavailable(String type) {
        unavailable.add(type);
    }

    public synchronized void reset() {
        deliveries.clear();
        unavailable.clear();
    }

    @Override
    public void register(BackendStandIn server) {
        // getDeliveryTypes(transactionId) -> DeliveryTypeResponse {deliveryTypes [DeliveryType], hasDraftServiceDelivery}
        server.on("GET", LOOKUPS + "/transactions/{transactionId}/types", request -> {
            List<Object> types = new ArrayList<>();
            synchronized (this) {
                for (String type : TYPES) {
                    Map<String, Object> fee = new LinkedHashMap<>();
                    fee.put("feeAmount", fee(type));
                    fee.put("feeDescription", "Courier delivery (" + type + ")");
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("deliveryType", type);
                    t.put("description", title(type));
                    t.put("shippingTime", type.equals("SAME_DAY") ? "Today" : type.equals("INTERNATIONAL") ? "5-10 days" : "1-3 days");
                    t.put("available", !unavailable.contains(type));
                    t.put("coverageDescription", type.equals("INTERNATIONAL") ? "Worldwide" : "All emirates");
                    t.put("remarks", Arrays.asList("The licence is handed to the named person only",
                            "Delivery of transaction " + request.pathParam("transactionId") + " cannot be changed once paid"));
                    t.put("fees", java.util.Collections.singletonList(fee));
                    types.add(t);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("deliveryTypes", types);
            reply.put("hasDraftServiceDelivery", false);
            return BackendStandIn.Reply.ok(reply);
        });

        // getDeliveryCountries(deliveryType) -> [DeliveryTypeCountriesResponse {code, name, callingCode}]
        server.on("GET", LOOKUPS + "/types//{deliveryType}/countries", request -> {
            List<Object> countries = new ArrayList<>();
            countries.add(country("gb", "United Kingdom", "+44"));
            countries.add(country("in", "India", "+91"));
            return BackendStandIn.Reply.ok(countries);
        });

        // getDeliveryCountriesArea(deliveryType, countryCode) -> [DeliveryTypeCityResponse {code, name, areas}]
        server.on("GET", LOOKUPS + "/types//{deliveryType}/countries/{countryCode}/areas", request -> {
            String country = request.pathParam("countryCode").toLowerCase();
            List<Object> places = new ArrayList<>();
            if (country.equals("ae")) {
                for (Map.Entry<String, List<String>> e : EMIRATES.entrySet()) {
                    List<Object> areas = new ArrayList<>();
                    for (String area : e.getValue()) {
                        Map<String, Object> a = new LinkedHashMap<>();
                        a.put("code", code(area));
                        a.put("name", area);
                        a.put("standardDeliveryFrequency", 3);
                        areas.add(a);
                    }
                    Map<String, Object> emirate = new LinkedHashMap<>();
                    emirate.put("code", code(e.getKey()));
                    emirate.put("name", e.getKey());
                    emirate.put("areas", areas);
                    places.add(emirate);
                }
            } else if (CITIES.containsKey(country)) {
                for (String city : CITIES.get(country)) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("code", code(city));
                    c.put("name", city);
                    places.add(c);
                }
            } else {
                // a country the courier does not reach has no cities
                return BackendStandIn.Reply.ok(places);
            }
            return BackendStandIn.Reply.ok(places);
        });

        // getDeliveryDates(transactionId, deliveryType, area) -> DeliveryTypeDatesResponse {slots}: the next working days
        server.on("GET", LOOKUPS + "/transactions/{transactionId}/types/{deliveryType}/areas/{area}/dates", request -> {
            String area = request.pathParam("area");
            boolean known = EMIRATES.values().stream().anyMatch(list -> list.contains(area));
            if (!known) return error(404, "AREA_NOT_SERVED", "The courier does not reach " + area);
            List<String> slots = new ArrayList<>();
            LocalDate day = LocalDate.now();
            while (slots.size() < 3) {
                day = day.plusDays(1);
                if (day.getDayOfWeek() != java.time.DayOfWeek.SUNDAY) slots.add(day.toString());
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("slots", slots);
            return BackendStandIn.Reply.ok(reply);
        });

        // common/network/CourierService (a vehicle job's courier page) asks the same lookups under delivery/
        String common = "/api-gw/vehicle-license-service/delivery";
        server.on("GET", common + "/transactions/{transactionId}/types", server.handler("GET", LOOKUPS + "/transactions/{transactionId}/types"));
        server.on("GET", common + "/types/{deliveryType}/countries", server.handler("GET", LOOKUPS + "/types//{deliveryType}/countries"));
        server.on("GET", common + "/types/{deliveryType}/countries/{countryCode}/areas",
                server.handler("GET", LOOKUPS + "/types//{deliveryType}/countries/{countryCode}/areas"));
        server.on("GET", common + "/transactions/{transactionId}/types/{deliveryType}/areas/{area}/dates",
                server.handler("GET", LOOKUPS + "/transactions/{transactionId}/types/{deliveryType}/areas/{area}/dates"));

        // set-delivery: SetDeliveryAramexRequest {basketRefNo, selectedDeliveryType, selectedDeliveryDate, selectedAddress,
        // selectedContactInfo} -> SetDeliveryAramexResponse
        for (String path : SET_DELIVERY) {
            server.on("POST", path, request -> {
                JsonObject body = request.json().getAsJsonObject();
                String type = text(body, "selectedDeliveryType");
                if (text(body, "basketRefNo").isEmpty()) return error(400, "APPLICATION_REQUIRED", "No application reference");
                if (!Arrays.asList(TYPES).contains(type)) return error(400, "TYPE_REQUIRED", "Choose a delivery type");
                synchronized (this) {
                    if (unavailable.contains(type)) return error(400, "TYPE_UNAVAILABLE", title(type) + " delivery is not available");
                }
                if (type.equals("STANDARD") && text(body, "selectedDeliveryDate").isEmpty()) {
                    return error(400, "DATE_REQUIRED", "Choose a delivery date");
                }
                String kind = CourierEndpoints.addressKind(body);
                if (kind == null) return error(400, "ADDRESS_REQUIRED", "No delivery address");
                if (!CourierEndpoints.hasContactMobile(body)) return error(400, "CONTACT_REQUIRED", "No contact mobile number");
                synchronized (this) {
                    deliveries.add(new java.util.AbstractMap.SimpleEntry<>(path, body));
                }
                Map<String, Object> delivery = new LinkedHashMap<>();
                delivery.put("status", "SUCCESS");
                Map<String, Object> fees = new LinkedHashMap<>();
                fees.put("feeCategoryCode", "COURIER_" + type);
                fees.put("feeDescriptionEn", "Courier delivery (" + type + ", " + kind + ")");
                fees.put("totalDeliveryFees", fee(type));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("courierDeliveryResponses", java.util.Collections.singletonList(delivery));
                reply.put("feesDetails", fees);
                reply.put("status", "SUCCESS");
                return BackendStandIn.Reply.ok(reply);
            });
        }
    }

    private static Map<String, Object> country(String code, String name, String callingCode) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("code", code);
        c.put("name", name);
        c.put("callingCode", callingCode);
        return c;
    }

    private static String title(String type) {
        switch (type) {
            case "SAME_DAY": return "Same day";
            case "PREMIUM": return "Premium";
            case "INTERNATIONAL": return "International";
            default: return "Standard";
        }
    }

    /** The fee of one delivery by type, in dirhams. */
    private static double fee(String type) {
        switch (type) {
            case "SAME_DAY": return 35.0;
            case "PREMIUM": return 50.0;
            case "INTERNATIONAL": return 150.0;
            default: return 20.0;
        }
    }

    private static String code(String name) {
        return name.toUpperCase().replace(' ', '_');
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
    }

    private static BackendStandIn.Reply error(int status, String code, String description) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", code);
        m.put("errorDescription", description);
        return BackendStandIn.Reply.json(status, m);
    }
}
