/*
 * Enumerates two fixed choices, DUBAI_POLICE and OTHER_EMIRATE, with ordinals 0 and 1.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

enum class CertificateOtherEmirate {
    DUBAI_POLICE,
    OTHER_EMIRATE
}
