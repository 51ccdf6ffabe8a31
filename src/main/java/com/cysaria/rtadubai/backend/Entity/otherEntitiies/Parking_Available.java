/*
 * Records parking availability for one zone and level, with occupied and vacant counts for regular
 * and disabled spaces. It is Serializable, and its toString changes shape depending on
 * REGULAR_available.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

import java.io.Serializable;

public class Parking_Available implements Serializable {
    /**
     * The counts and flags are boxed types, so each may be null until set, and the fields are
     * package-private.
     */
    Integer level;
    String zoneId;
    Boolean REGULAR_available;
    Integer REGULAR_occupied;
    Integer REGULAR_vacant;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public Boolean getREGULAR_available() {
        return REGULAR_available;
    }

    public void setREGULAR_available(Boolean REGULAR_available) {
        this.REGULAR_available = REGULAR_available;
    }

    public Integer getREGULAR_occupied() {
        return REGULAR_occupied;
    }

    public void setREGULAR_occupied(Integer REGULAR_occupied) {
        this.REGULAR_occupied = REGULAR_occupied;
    }

    public Integer getREGULAR_vacant() {
        return REGULAR_vacant;
    }

    public void setREGULAR_vacant(Integer REGULAR_vacant) {
        this.REGULAR_vacant = REGULAR_vacant;
    }

    public Boolean getDISABLED_available() {
        return DISABLED_available;
    }

    @Override
    public String toString() {
        String msg;
        try {
            // REGULAR_available is unboxed here, so a null value throws NullPointerException,
            // which the catch below handles. When it is true, all eight fields print as stored.
            // When it is false, the disabled-space fields print as false and empty text, whatever
            // they actually hold.
            if (REGULAR_available)
                msg = "Parking_Available{" +
                        "level='" + level + '\'' +
                        ", zoneId='" + zoneId + '\'' +
                        ", REGULAR_available=" + REGULAR_available +
                        ", REGULAR_occupied=" + REGULAR_occupied +
                        ", REGULAR_vacant=" + REGULAR_vacant +
                        ", DISABLED_available=" + DISABLED_available +
                        ", DISABLED_occupied=" + DISABLED_occupied +
                        ", DISABLED_vacant=" + DISABLED_vacant +
                        '}';
            else
                msg = "Parking_Available{" +
                        "level='" + level + '\'' +
                        ", zoneId='" + zoneId + '\'' +
                        ", REGULAR_available=" + REGULAR_available +
                        ", REGULAR_occupied=" + REGULAR_occupied +
                        ", REGULAR_vacant=" + REGULAR_vacant +
                        ", DISABLED_available=" + false +
                        ", DISABLED_occupied=" + "" +
                        ", DISABLED_vacant=" + "" +
                        '}';
        } catch (Exception e) {
            // Reached when REGULAR_available is null. Other null fields just print as null through
            // string concatenation and never land here.
            msg = "Parking_Avilable : there is null value for the id : " + zoneId;
        }
        return msg;
    }

    public void setDISABLED_available(Boolean DISABLED_available) {
        this.DISABLED_available = DISABLED_available;
    }

    public Integer getDISABLED_occupied() {
        return DISABLED_occupied;
    }

    public void setDISABLED_occupied(Integer DISABLED_occupied) {
        this.DISABLED_occupied = DISABLED_occupied;
    }

    public Integer getDISABLED_vacant() {
        return DISABLED_vacant;
    }

    public void setDISABLED_vacant(Integer DISABLED_vacant) {
        this.DISABLED_vacant = DISABLED_vacant;
    }

    /**
     * The disabled-space fields are declared after the methods that use them, which Java allows
     * for instance fields.
     */
    Boolean DISABLED_available;
    Integer DISABLED_occupied;
    Integer DISABLED_vacant;
}
