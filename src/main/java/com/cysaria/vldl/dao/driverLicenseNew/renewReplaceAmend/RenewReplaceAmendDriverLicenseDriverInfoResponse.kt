/*
 * Carries the driver details returned for a renew, replace or amend application: the eye test, the
 * violations and the proposed photo. Moshi fills it from JSON. It implements Parcelable by hand so
 * it can be written into a Parcel. writeToParcel and the CREATOR must keep the same field order
 * and the same write and read methods. The eye test and the photo stay private and are exposed
 * only as derived values.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.Photo
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewReplaceAmendDriverLicenseDriverInfoResponse(

    @Json(name = "customerEyeTest")
    private val eyeTest: CustomerEyeTest?,

    @Json(name = "violations")
    val violationsInfo: ViolationsInfo?,

    @Json(name = "photo")
    private val proposedPhoto: Photo?

) : Parcelable {

    // A missing eye test is treated as a violation; one on record counts as valid, as
    // checkRenewViolations does
    val hasEyeTestViolation: Boolean
        get() = eyeTest == null

    /**
     * This is null when there is no photo or when the photo has no content.
     */
    val proposedPhotoBase64: String?
        get() = this.proposedPhoto?.content

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is eye test, violations, photo, and createFromParcel reads in that same order.
        // Changing one side alone would read values into the wrong fields.
        dest.writeParcelable(this.eyeTest, flags)
        dest.writeSerializable(this.violationsInfo)
        dest.writeSerializable(this.proposedPhoto)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewReplaceAmendDriverLicenseDriverInfoResponse> =
            object : Parcelable.Creator<RenewReplaceAmendDriverLicenseDriverInfoResponse> {
                override fun createFromParcel(source: Parcel): RenewReplaceAmendDriverLicenseDriverInfoResponse {
                    return RenewReplaceAmendDriverLicenseDriverInfoResponse(
                        source.readParcelable(RenewReplaceAmendDriverLicenseDriverInfoResponse::class.java.classLoader),
                        source.readSerializable() as ViolationsInfo?,
                        source.readSerializable() as Photo?
                    )
                }

                override fun newArray(size: Int): Array<RenewReplaceAmendDriverLicenseDriverInfoResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
