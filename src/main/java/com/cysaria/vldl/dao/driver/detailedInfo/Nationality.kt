/*
 * Wraps a nationality whose JSON "name" value may be an object or a string, and is both
 * Moshi-decoded and Parcelable.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Nationality(@Json(name = "name") private val nameModel: ObjectOrStringValue<Name>? = null) : Parcelable {
    /**
     * Excluded from the parcel, so it is rebuilt lazily from nameModel after unparcelling.
     */
    @IgnoredOnParcel
    val name: Name? by lazy { nameModel?.name }
}
