/*
 * Each phase constant carries the string that SafeEnumJson requires as enumJsonName. Every
 * constant except SENT_FOR_PAYMENT has a string that differs from its name.
 */
package com.cysaria.services.dao.salik.blackpoints

import com.cysaria.common.moshi.SafeEnumJson

enum class PayFineWithBlackPointsActivePhaseEnum(override val enumJsonName: String) : SafeEnumJson {
    WAITING_APPROVAL("OTP_VERIFICATION"),
    OPEN_OTP_VERIFICATION("DRIVING_VEHICLE"),
    ASSIGN_SOMEONE_ELSE("NOT_DRIVING_VEHICLE"),
    PAYMENT_SUMMARY("READY_FOR_PAYMENT"),
    SENT_FOR_PAYMENT("SENT_FOR_PAYMENT")
}
