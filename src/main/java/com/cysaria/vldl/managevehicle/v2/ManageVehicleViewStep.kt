/*
 * Defines two view steps, each with a fixed step number: 1, then 2.
 */
package com.cysaria.vldl.managevehicle.v2

enum class ManageVehicleViewStep(val step: Int) {
    MANAGE_CHOOSE_VEHICLE_LIST(1),
    MANAGE_VEHICLE_DETAILS (2)
}
