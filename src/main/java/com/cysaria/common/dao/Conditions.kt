/*
 * Wraps a mutable list of permit conditions, read from the JSON key permitConditions and empty by
 * default.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Conditions(
    @SerializedName("permitConditions")
    var permitConditions: ArrayList<PermitConditions> = arrayListOf())
    : Serializable
