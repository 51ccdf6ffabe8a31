/*
 * Pairs a processing center ID with a date string, both plain text filled through setters.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class CorierItem {

     String   processingCenterID,
             Date;

    /**
     * Only the date is returned, so a printed list of these shows dates and leaves out the
     * processing center IDs.
     */
    @Override
    public String toString() {
        return Date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getProcessingCenterID() {
        return processingCenterID;
    }

    public void setProcessingCenterID(String processingCenterID) {
        this.processingCenterID = processingCenterID;
    }
}
