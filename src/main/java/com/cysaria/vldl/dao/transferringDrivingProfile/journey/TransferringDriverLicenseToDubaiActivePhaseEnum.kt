/*
 * Names the single active phase of a driver license transfer to Dubai, with its JSON string.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile.journey

import com.cysaria.common.moshi.SafeEnumJson

enum class TransferringDriverLicenseToDubaiActivePhaseEnum (override val enumJsonName: String) : SafeEnumJson{
    SENT_FOR_PAYMENT("SENT_FOR_PAYMENT"),
}
