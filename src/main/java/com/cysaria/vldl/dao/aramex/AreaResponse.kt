/*
 * Describes one area by code and name, plus an integer delivery frequency.
 */
package com.cysaria.vldl.dao.aramex

data class AreaResponse(
    val code : String,
    val name : String,
    val standardDeliveryFrequency : Int,
)
