package com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.models;

import com.cysaria.rtadubai.otherProjectScreens.Navigator.transport.enums.TransportationType;

/**
 * A public transport stop of the navigator: a metro or bus station from the places search, or a tram or
 * marine station from the app's lists; its place as text coordinates, its name and area, its kind, and how
 * far it is from the user (km), which the navigator sets.
 */
public class Transportation {
    private String latitude;
    private String longitude;
    private String placeName;
    private String vicinity;
    private TransportationType transportationType;
    private Double farFromMe;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public TransportationType getTransportationType() {
        return transportationType;
    }

    public void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    public Double getFarFromMe() {
        return farFromMe;
    }

    public void setFarFromMe(Double farFromMe) {
        this.farFromMe = farFromMe;
    }
}
