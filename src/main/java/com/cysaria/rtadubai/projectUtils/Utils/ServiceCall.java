package com.cysaria.rtadubai.projectUtils.Utils;

import android.content.Context;

import com.cysaria.rtadubai.backend.Entity.taxiEntities.TaxiConstract;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_Booking;
import com.cysaria.rtadubai.backend.Entity.taxiEntities.Taxi_order;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The older app's plain HTTP client. Every call blocks, so callers run it from an AsyncTask; each
 * answers the response body, or null when the request fails.
 */
public class ServiceCall {
    private static final int TIMEOUT = 30000;

    public String getJSONString(String url) {
        return request("GET", url, null, null, null, null, null);
    }

    public String call_url(String url) {
        return request("GET", url, null, null, null, null, null);
    }

    public String getRefNo(String url) {
        return request("GET", url, null, null, null, null, null);
    }

    public String putQuery(String url) {
        return request("PUT", url, null, null, null, null, null);
    }

    /** The size in bytes of the file at the address (the server's Content-Length), 0 when unknown. */
    public Integer Get_File_size(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            int size = connection.getContentLength();
            return size < 0 ? 0 : size;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Madinati (a session API): the login answers token, sessid and session_name; the calls after it
    // send the token and the session cookie.
    public String login(String url, String body) {
        return request("POST", url, "application/json", body, null, null, null);
    }

    public String getToken(String url) {
        return request("POST", url, "application/json", null, null, null, null);
    }

    public String logout(String url, String token, String sid, String sname) {
        return request("POST", url, "application/json", null, token, sid, sname);
    }

    public String postData(String url, String body, String token, String sid, String sname) {
        return request("POST", url, "application/json", body, token, sid, sname);
    }

    public String getJSONStringFile(String url, String token, String sid, String sname) {
        return request("GET", url, null, null, token, sid, sname);
    }

    /** The Salik balance enquiry's answer; "error" when the server refuses it. */
    public String getSalik_balance(String url, String account_number, String pin_number) {
        String result = request("GET", url, null, null, null, null, null);
        return result == null ? "error" : result;
    }

    public String Book_a_Taxi(Taxi_order order) {
        StringBuilder url = new StringBuilder(TaxiConstract.url_BookTaxi);
        url.append("passengerName=").append(encode(order.getPassengerName()));
        url.append("&bookingType=").append(order.getBookingType());
        url.append("&vehicleType=").append(order.getVehicleType());
        url.append("&fleet=").append(order.getFleet());
        if (order.getPassengerLocation() != null) {
            url.append("&pickupLatitude=").append(order.getPassengerLocation().latitude);
            url.append("&pickupLongitude=").append(order.getPassengerLocation().longitude);
        }
        url.append("&pickupStreetName=").append(encode(order.getPickupDetails_streetName()));
        url.append("&pickupSuburbName=").append(encode(order.getPickupDetails_suburbName()));
        url.append("&pickupInstructions=").append(encode(order.getPickupDetails_instructions()));
        if (order.getDistinationLocation() != null) {
            url.append("&destinationLatitude=").append(order.getDistinationLocation().latitude);
            url.append("&destinationLongitude=").append(order.getDistinationLocation().longitude);
        }
        url.append("&destinationStreetName=").append(encode(order.getDestinationDetails_streetName()));
        url.append("&destinationSuburbName=").append(encode(order.getDestinationDetails_suburbName()));
        if (order.getOrderCalendar() != null) {
            url.append("&bookingTime=").append(order.getOrderCalendar().getTimeInMillis());
        }
        url.append("&message=").append(encode(order.getMessage()));
        return getJSONString(url.toString());
    }

    public String Get_BookingStatus(Taxi_Booking booking) {
        return getJSONString(TaxiConstract.url_CheckStatus + encode(booking.getJobNumber()));
    }

    public String cancelTaxiBooking(Taxi_Booking booking) {
        return getJSONString(TaxiConstract.url_Cancel + "jobNumber=" + encode(booking.getJobNumber()));
    }

    public String getDriverImage(String driverId) {
        return getJSONString(TaxiConstract.getDriverImage + encode(driverId));
    }

    public String getGeoLocationDetails(Context context, double lat, double lon) {
        return getJSONString(TaxiConstract.url_getGeoLocation + "latitude=" + lat + "&longitude=" + lon);
    }

    /** Sends an alpha trace report (a form post) to the given address. */
    public String SubmitAlphaTraceReport(String url, String subject, String platform, String body) {
        String form = "subject=" + encode(subject) + "&platform=" + encode(platform) + "&body=" + encode(body);
        return request("POST", url, "application/x-www-form-urlencoded", form, null, null, null);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The address as Android's URL handling sends it: spaces, control characters (a Base64 value's line end) and
     * characters beyond ASCII that the callers put in unencoded are percent-encoded (UTF-8).
     */
    private static String escape(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            if (b > 0x20 && b < 0x7f) out.append((char) b);
            else out.append(String.format("%%%02X", b & 0xff));
        }
        return out.toString();
    }

    private String request(String method, String url, String contentType, String body, String token, String sid, String sname) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(escape(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Accept", "application/json");
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("X-CSRF-Token", token);
            }
            if (sid != null && sname != null && !sid.isEmpty()) {
                connection.setRequestProperty("Cookie", sname + "=" + sid);
            }
            if (contentType != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            } else if ("POST".equals(method) || "PUT".equals(method)) {
                connection.setFixedLengthStreamingMode(0);
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
