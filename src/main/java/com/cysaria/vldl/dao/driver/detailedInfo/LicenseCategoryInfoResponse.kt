/*
 * Moshi-decoded, parcelable license category carrying a code and a name decoded as
 * ObjectOrStringValue<Name>, read through a derived localized name.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcelable
import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LicenseCategoryInfoResponse(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val nameModel: ObjectOrStringValue<Name>?,
) : Parcelable {
    /**
     * Null when the name is absent or has no localized form. It is recomputed on each read and not
     * written to the parcel.
     */
    val name: String?
        get() = nameModel?.name?.localizedName
}
