/*
 * Holds one vehicle's plate details, switch state and response messages in English and Arabic, all
 * nullable and defaulting to null.
 */
package com.cysaria.common.dao

import java.io.Serializable

/**
 * isActivated is the only mutable field and is never null; it starts false.
 */
data class SeasonalCardVehicle(
    val lastSwitchDate: String? = null,
    val plateCodeId: String? = null,
    val plateColorDesc: String? = null,
    val plateNumber: String? = null,
    val plateEmirateId: String? = null,
    val plateCategoryId: String? = null,
    val responseCode: Int? = null,
    val responseMessageAr: String? = null,
    val responseMessageEn: String? = null,
    val switchActivated: Int? = null,
    val switchDurationAllowance: String? = null,
    val systemDate: String? = null,
    val vehicleType: String? = null,
    var isActivated: Boolean = false
): Serializable
