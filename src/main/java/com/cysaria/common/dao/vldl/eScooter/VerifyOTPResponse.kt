/*
 * Mutable holder for one status string, which defaults to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

import androidx.annotation.Keep

@Keep
data class VerifyOTPResponse(
    var status: String="",
        )
