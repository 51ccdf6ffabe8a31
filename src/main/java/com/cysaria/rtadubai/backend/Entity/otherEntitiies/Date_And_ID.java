/*
 * Pairs a date-time string with a processing center ID; Collection_center keeps a list of these.
 */
package com.cysaria.rtadubai.backend.Entity.otherEntitiies;

public class Date_And_ID {
    String              date_time,
                        processingCenterID;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getProcessingCenterID() {
        return processingCenterID;
    }

    public void setProcessingCenterID(String processingCenterID) {
        this.processingCenterID = processingCenterID;
    }

    /**
     * Only date_time is returned, so a printed list of these, as in Collection_center's toString,
     * shows times without IDs.
     */
    @Override
    public String toString() {
        return  date_time;
    }
}
