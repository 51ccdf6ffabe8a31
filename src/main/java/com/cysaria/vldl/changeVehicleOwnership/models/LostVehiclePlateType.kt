/*
 * Enum with two constants for the kinds of lost-plate document.
 */
package com.cysaria.vldl.changeVehicleOwnership.models

enum class LostVehiclePlateType{
    DUBAI_POLICE_NOC,
    OTHER_EMIRATES_CERTIFICATE
}
