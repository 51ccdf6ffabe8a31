/*
 * Holds the same nullable code and name pair as VisaState, but as a distinct type.
 */
package com.cysaria.common.dao.vldl.eScooter

import androidx.annotation.Keep

@Keep
data class VisaStateUpdatePhoneResponse(
    val code: String? = null,
    val name: String? = null
)
