package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import com.cysaria.common.moshi.SafeEnumJson

/**
 * The constructor string, not the constant name, is what getEnumJsonName() returns for JSON.
 */
enum class DeliveryType(private val enumJsonName: String): SafeEnumJson {
    SERVICE_CENTER("SERVICE_CENTER"),
    PDS("PDS");

    override fun getEnumJsonName(): String = enumJsonName
}
