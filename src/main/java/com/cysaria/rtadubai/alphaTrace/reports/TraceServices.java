/*
 * Services a trace report can be tagged with; OTHER is the fallback TraceReport.getService
 * returns.
 */
package com.cysaria.rtadubai.alphaTrace.reports;

public enum TraceServices {
    RENEW_VEHICLE_REGISTRATIONS,
    REPLACE_VEHICLE_REGISTRATIONS,

    RENEW_DRIVER_LICENSE,
    REPLACE_DRIVER_LICENSE,

    BUY_DISTINGUISH_PLATE_NUMBER,

    GET_NEW_DUBAI_LOGO,

    VIEW_FINES_PAY,

    OTHER
}
