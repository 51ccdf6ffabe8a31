/*
 * Lists the dashboard categories; each constant's ordinal follows its declaration order.
 */
package com.cysaria.common.dao

enum class DashboardCustomiseCategories {
    Parking,
    DriversAndLicensing,
    Vehicles,
    Fines, Salik, Nol,
    MADI_REPORT,
    Plates
}
