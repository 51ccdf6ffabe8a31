/*
 * Plugs VehicleSelectionArguments into JsonNavType by mapping it to and from JSON with Gson.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class VehicleSelectionArgumentsArgType : JsonNavType<VehicleSelectionArguments>() {
    override fun fromJsonParse(value: String) : VehicleSelectionArguments =
        Gson().fromJson(value,VehicleSelectionArguments::class.java)

    /**
     * Produces raw, unencoded JSON, unlike toString, which also applies Uri.encode.
     */
    override fun VehicleSelectionArguments.getJsonParse() : String = Gson().toJson(this)
}
