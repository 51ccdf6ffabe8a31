/*
 * Models one emirate entry that a generated Moshi adapter decodes and Android can pass as a
 * Parcelable; the raw name stays private and is read only through name.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import android.os.Parcelable
import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EmirateStateResponse(
    @Json(name = "name")
    private val nameModel: ObjectOrStringValue<Name>? = null,

    @Json(name = "nameLocalized")
    val nameLocalized: String?,

    @Json(name = "code")
    val code: String?,

    @Json(name = "tel")
    val tel: String?,

    @Json(name = "website")
    val website: String?,
) : Parcelable {
    /**
     * Null whenever nameModel is null, such as when the name key is absent.
     */
    val name: Name?
        get() = nameModel?.name
}
