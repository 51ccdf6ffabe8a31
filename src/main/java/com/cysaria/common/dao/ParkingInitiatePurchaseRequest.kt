/*
 * Holds a parking purchase request, made Parcelable by @Parcelize for passing in Bundles or
 * Intents.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default; only plateCategoryId and mobileNo reject null.
 */
@Parcelize
data class ParkingInitiatePurchaseRequest(
    val autoRenewal: Int? = 0,
    val duration: String? = "",
    val latitude: String? = "",
    val longitude: String? = "",
    val plateCategoryId: String = "0",
    val plateCodeId: String? = "",
    val plateEmirateId: Int? = 0,
    val plateNumber: String? = "",
    val zoneCode: String? = "",
    val mobileNo: String = "",
    val playerId: String? = ""
) : Parcelable
