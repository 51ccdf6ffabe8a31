/*
 * Wraps a sponsor name parsed through ObjectOrStringValue and gives a localized string from it.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.cysaria.common.dao.ObjectOrStringValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserSponsorResponse(
    @Json(name = "name")
    val nameModel: ObjectOrStringValue<Name>?
) : Parcelable {
    /**
     * Null when nameModel or its name is null, otherwise that name's localizedName.
     */
    val name: String?
        get() = if (nameModel != null) nameModel.name?.localizedName else null
}
