/*
 * Wraps a list of permit voucher strings for Gson, starting as an empty list.
 */
package com.cysaria.common.dao

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Vouchers(
    @SerializedName("permitVouchers")
    var permitVouchers: ArrayList<String> = arrayListOf(),
): Serializable
