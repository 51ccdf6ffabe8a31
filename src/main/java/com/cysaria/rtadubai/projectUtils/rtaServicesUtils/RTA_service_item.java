/*
 * Plain holder for one service entry, filled through its setters by the service-list parser and
 * read back through its getters.
 */
package com.cysaria.rtadubai.projectUtils.rtaServicesUtils;

public class RTA_service_item {

    /**
     * Stays 0, and both names stay null, until the setters run.
     */
    private int serviceID;
    private String serviceName_EN, serviceName_AR;

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName_EN() {
        return serviceName_EN;
    }

    public void setServiceName_EN(String serviceName_EN) {
        this.serviceName_EN = serviceName_EN;
    }

    public String getServiceName_AR() {
        return serviceName_AR;
    }

    public void setServiceName_AR(String serviceName_AR) {
        this.serviceName_AR = serviceName_AR;
    }
}
