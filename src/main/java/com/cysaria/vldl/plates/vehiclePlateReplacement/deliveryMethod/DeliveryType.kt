package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import com.cysaria.common.moshi.SafeEnumJson

/**
 * The constructor string, not the constant name, is what enumJsonName gives for JSON.
 */
enum class DeliveryType(override val enumJsonName: String): SafeEnumJson {
    SERVICE_CENTER("SERVICE_CENTER"),
    PDS("PDS");
}
