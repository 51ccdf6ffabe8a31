/*
 * Enum with three constants: SELF, TO_COMPANY and CORPORATE.
 */
package com.cysaria.vldl.changeVehicleOwnership.models

enum class VehicleExportType{
    SELF,
    TO_COMPANY,
    CORPORATE
}
