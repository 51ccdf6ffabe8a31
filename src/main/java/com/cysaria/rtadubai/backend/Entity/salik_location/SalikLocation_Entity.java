/*
 * Holds one location: a client, its coordinates, English and Arabic names and emirates, and a
 * distance string. The constructor converts both coordinates to decimal degrees through
 * cleanLocation, while the setters store values unchanged. Being Serializable, instances can be
 * passed through Java serialization.
 */
package com.cysaria.rtadubai.backend.Entity.salik_location;

import java.io.Serializable;
import java.nio.charset.Charset;

public class SalikLocation_Entity implements Serializable {

    String client;
    String lattitude;
    String longitude;
    String location;
    String emirate;
    String location_ar;
    String emirate_ar;
    String far_from;


    public String getFar_from() {
        return far_from;
    }
    public void setFar_from(String far_from) {
        this.far_from = far_from;
    }
    public String getClient() {
        return client;
    }
    public void setClient(String client) {
        this.client = client;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLattitude() {
        return lattitude;
    }
    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getEmirate() {
        return emirate;
    }
    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }
    public String getLocation_ar() {
        return location_ar;
    }
    public void setLocation_ar(String location_ar) {
        this.location_ar = location_ar;
    }
    public String getEmirate_ar() {
        return emirate_ar;
    }
    public void setEmirate_ar(String emirate_ar) {
        this.emirate_ar = emirate_ar;
    }


    /**
     * Parameters come as longitude then lattitude, the reverse of the field order. A malformed
     * coordinate makes cleanLocation throw, and construction fails with it.
     */
    public SalikLocation_Entity(String client, String longitude, String lattitude,
                                String location, String emirate, String location_ar, String emirate_ar, String far_from) {
        this.client = client;
        this.lattitude = cleanLocation(lattitude);
        this.longitude = cleanLocation(longitude);
        this.location = location;
        this.emirate = emirate;
        this.location_ar = location_ar;
        this.emirate_ar = emirate_ar;
        this.far_from = far_from;
    }

    // Converts a degrees/minutes/seconds string into decimal degrees;
    // "-1" when there is no degree sign, null when the format is not understood.
    public static String cleanLocation(String deg)
    {
        String str = new String("°".getBytes(), Charset.forName("Cp1252"));

        // This first split only checks for a degree sign; an empty string also yields one part and
        // so returns "-1".
        String[] arrr = deg.split("°");

        if(arrr.length == 1)
            return "-1";

        // With a leading digit the last two characters are trimmed; otherwise the first and last
        // are. The text is non-empty here because a degree sign was found.
        if(Character.isDigit(deg.toCharArray()[0]))
        {
            deg = deg.substring(0, deg.length()-2);
        }
        else
        {
            deg = deg.substring(1, deg.length()-1);
        }

        String[] arr = deg.split("°");
        String hour = arr[0];

        // With degrees only, that text is returned as is, without numeric parsing.
        if(arr.length == 1)
            return hour;

        arr = arr[1].split("'");
        String minute = arr[0];

        // A non-numeric part makes parseDouble throw NumberFormatException, which is not caught
        // here.
        if(arr.length == 1)
            return Double.toString(Double.parseDouble(hour) + Double.parseDouble(minute)/60.0);

        arr = arr[1].split("\"");
        String second = arr[0];

        // Example: "25°10'30\"N" trims to "25°10'30", which splits into 25, 10 and 30, giving 25 +
        // 10/60 + 30/3600 = 25.175.
        if(arr.length == 1)
            return Double.toString(Double.parseDouble(hour) + Double.parseDouble(minute)/60.0 + Double.parseDouble(second)/3600.0);


        // Reached only when text remains after the seconds mark.
        return null ;
    }

}
