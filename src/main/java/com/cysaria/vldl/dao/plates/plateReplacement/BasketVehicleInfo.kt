/*
 * Plain vehicle details for a basket, with no Moshi annotations.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

/**
 * Defaults differ: modelYear is 0, mortgaged false, vehicleClass empty, and the rest null.
 */
data class BasketVehicleInfo(
    val chassisNumber:String? = null,
    val manufacturer:String? = null,
    val model:String? = null,
    val modelYear:Int? = 0,
    val color:String? = null,
    val mortgaged:Boolean? = false,
    val vehicleClass:String? = ""
)
