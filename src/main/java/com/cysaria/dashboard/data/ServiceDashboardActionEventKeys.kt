/*
 * Names service-dashboard action events; its single constant is a parking-permit click.
 */
package com.cysaria.dashboard.data

enum class ServiceDashboardActionEventKeys {
    ParkingPermitClick
}
