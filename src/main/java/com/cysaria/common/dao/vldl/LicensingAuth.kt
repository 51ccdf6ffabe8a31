/*
 * Pairs an auth type string with an unparsed JSON payload string, parcelable.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LicensingAuth constructor(
    val licensingAuthType: String?,
    val licensingAuthJsonPayload: String?
) : Parcelable
