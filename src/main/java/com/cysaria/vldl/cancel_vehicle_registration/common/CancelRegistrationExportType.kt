/*
 * Enumerates two export destinations: another country or another emirate.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class CancelRegistrationExportType {
    EXPORT_TO_COUNTRY,
    EXPORT_TO_EMIRATE
}
