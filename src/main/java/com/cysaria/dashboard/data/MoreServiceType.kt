/*
 * Lists the ten service kinds a MoreDashboardService entry can be tagged with.
 */
package com.cysaria.dashboard.data

enum class MoreServiceType {
    PARKING,
    SALIK,
    LICENSE,
    LICENSE_RENEW,
    VEHICLE,
    VEHICLE_RENEW,
    FINE,
    NOL,
    MADI_REPORTS,
    PLATES
}
