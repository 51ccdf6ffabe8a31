/*
 * Holds one test centre as eight strings with one-line accessors. toString joins the main fields
 * into a single line of text.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

/** A vehicle test centre as the test-centre maps read it from their JSON file (name, address, place, hours). */
public class VehicleTestCenter {
    private String name;
    private String address;
    private String category;
    /**
     * The coordinates are kept as text, so a number has to be parsed from them before any
     * arithmetic.
     */
    private String centerLat;
    private String centerLong;
    private String phone;
    private String serviceType;
    private String workingHours;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getCenterLat() { return centerLat; }
    public void setCenterLat(String centerLat) { this.centerLat = centerLat; }
    public String getCenterLong() { return centerLong; }
    public void setCenterLong(String centerLong) { this.centerLong = centerLong; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getWorkingHours() { return workingHours; }
    public void setWorkingHours(String workingHours) { this.workingHours = workingHours; }

    /**
     * Joins name, address, both coordinates and hours. For example, name A, address B, latitude
     * 25.1, longitude 55.3 and hours 7-21 give "A, B (25.1, 55.3), 7-21". A null field prints as
     * the word null, and category, phone and serviceType are left out.
     */
    @Override
    public String toString() {
        return name + ", " + address + " (" + centerLat + ", " + centerLong + "), " + workingHours;
    }
}
