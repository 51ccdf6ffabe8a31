/*
 * Immutable code and name pair; both fields are nullable and default to null.
 */
package com.cysaria.common.dao.vldl.eScooter

import androidx.annotation.Keep

@Keep
data class VisaState(
    val code: String? = null,
    val name: String? = null
)
