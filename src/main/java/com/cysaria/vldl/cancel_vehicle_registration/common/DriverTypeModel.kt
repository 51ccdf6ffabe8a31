/*
 * Pairs an id with a value; both default to empty, allowing no-argument construction.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

data class DriverTypeModel(val id: String = "", val value: String = "")
