/*
 * Converts PermitAddNewVehicleArguments to and from JSON with Gson for the JsonNavType hooks,
 * creating a new Gson on each call.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class PermitAddNewVehicleArgumentsArgType : JsonNavType<PermitAddNewVehicleArguments>() {
    override fun PermitAddNewVehicleArguments.getJsonParse(): String = Gson().toJson(this)
    override fun fromJsonParse(value: String): PermitAddNewVehicleArguments =
        Gson().fromJson(value, PermitAddNewVehicleArguments::class.java)
}
