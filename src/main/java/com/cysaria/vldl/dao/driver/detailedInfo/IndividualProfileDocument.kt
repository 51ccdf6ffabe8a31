/*
 * Individual profile parsed by Moshi: JSON summaryInfo fills customerInfo and JSON customerInfo
 * fills extraCustomerInfo. The getters read nationality and Emirates ID data from
 * extraCustomerInfo.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class IndividualProfileDocument(
    @Json(name = "summaryInfo") val customerInfo: LicenseCustomerInfo?,
    @Json(name = "customerInfo") val extraCustomerInfo: CustomerInfo? = null,
) : Parcelable {
    val nationality get() = extraCustomerInfo?.nationality
    /**
     * Null if extraCustomerInfo or eidNumber is null; otherwise the toString() text of eidNumber.
     */
    val emiratesId get() = extraCustomerInfo?.eidNumber?.toString()
    val eidExpiryDate get() = extraCustomerInfo?.eidExpiryDate
}
