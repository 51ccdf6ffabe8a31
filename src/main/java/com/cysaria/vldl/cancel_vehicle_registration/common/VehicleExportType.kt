/*
 * Three exporter kinds: the owner themself, to a company, or corporate.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class VehicleExportType {
    SELF,
    TO_COMPANY,
    CORPORATE
}
