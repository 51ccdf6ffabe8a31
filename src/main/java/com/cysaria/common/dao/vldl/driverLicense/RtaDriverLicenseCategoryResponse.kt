/*
 * Category that Moshi parses and that can be passed through Android parcels.
 */
package com.cysaria.common.dao.vldl.driverLicense

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RtaDriverLicenseCategoryResponse(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?,
) : Parcelable {
    /**
     * Left out of the parcel, so it is computed again on first access after unparceling.
     */
    @IgnoredOnParcel
    val isMotorCycleCategory: Boolean by lazy {
        // A null code never matches, so it yields false.
        code == MOTOR_CYCLE_CATEGORY_CODE
    }
}
