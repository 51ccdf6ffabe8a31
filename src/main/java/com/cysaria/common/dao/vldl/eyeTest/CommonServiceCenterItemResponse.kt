package com.cysaria.common.dao.vldl.eyeTest

import android.os.Parcelable

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.Name
import com.cysaria.common.dao.vldl.name
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CommonServiceCenterItemResponse(
    @Json(name = "id") private val id: String? = null,
    @Json(name = "locationName") private val locationNameModel: ObjectOrStringValue<Name>? = null,
    @Json(name = "lat") private val lat: String? = null,
    @Json(name = "lng") private val lng: String? = null,
    @Json(name = "times") val timesDetails: List<CommonTimeDetails>? = null,
    @Json(name = "distance") private val distance: String? = null
) : Parcelable {

    val locationName: String?
        get() = locationNameModel?.name?.localizedName

    val latitude: Double?
        get() = lat?.toDoubleOrNull()

    val longitude: Double?
        get() = lng?.toDoubleOrNull()

    private val distanceInKilo: Double?
        get() = distance?.toDoubleOrNull()

    /**
     * Missing id, name or description become empty strings, while coordinates and distance stay
     * nullable. Only the first times entry supplies the description.
     */
    fun toCommonPlaceModel() : CommonPlaceModel {
        return CommonPlaceModel(
            id = id ?: "",
            nameTitle = locationName ?: "",
            description = timesDetails?.firstOrNull()?.timeDescription ?: "",
            latitude = latitude,
            longitude = longitude,
            distanceInKilo = distanceInKilo,
        )
    }
}
