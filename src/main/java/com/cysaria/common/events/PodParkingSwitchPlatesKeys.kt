/*
 * Single-key enum for activating a vehicle on the plate-switch screen.
 */
package com.cysaria.common.events

enum class PodParkingSwitchPlatesKeys {
    ActivateVehiclePodOnClick
}
