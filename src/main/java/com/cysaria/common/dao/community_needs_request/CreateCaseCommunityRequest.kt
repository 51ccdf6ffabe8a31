/*
 * Carries the fields for creating a community case, which Moshi turns into JSON and Android passes
 * between components as a Parcelable. writeToParcel writes the values in declaration order and
 * Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both. The nullable Int and the image list use a presence flag, the strings rely
 * on Parcel's own null handling, and the two coordinates are plain doubles that default to 0.0.
 */
package com.cysaria.common.dao.community_needs_request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCaseCommunityRequest(
    @Json(name = "profileType")
    val profileType: String? = null,

    @Json(name = "issueTypeCode")
    val issueTypeCode: Int? = null,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "mobileNumber")
    val mobileNumber: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "caseDescription")
    val caseDescription: String? = null,

    @Json(name = "incidentDateTime")
    val incidentDateTime: String? = null,

    @Json(name = "callBackTime")
    val callBackTime: String? = null,

    @Json(name = "latitude")
    val latitude: Double = 0.0,

    @Json(name = "longitude")
    val longitude: Double = 0.0,

    @Json(name = "classificationId")
    val classificationId: String? = null,

    @Json(name = "images")
    val images: List<ImageDetail>? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCaseCommunityRequest> = Creator()
    }

    class Creator : Parcelable.Creator<CreateCaseCommunityRequest> {
        // Nullable values are preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel) = CreateCaseCommunityRequest(
            profileType = parcel.readString(),
            issueTypeCode = if (parcel.readInt() == 0) null else parcel.readInt(),
            firstName = parcel.readString(),
            lastName = parcel.readString(),
            mobileNumber = parcel.readString(),
            email = parcel.readString(),
            caseDescription = parcel.readString(),
            incidentDateTime = parcel.readString(),
            callBackTime = parcel.readString(),
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            classificationId = parcel.readString(),
            images = if (parcel.readInt() == 0) null else ArrayList<ImageDetail>().apply {
                // The count written before the items sets how many ImageDetail entries are read.
                // Each one is rebuilt through ImageDetail.CREATOR, so its read order must match
                // ImageDetail.writeToParcel.
                repeat(parcel.readInt()) {
                    add(ImageDetail.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<CreateCaseCommunityRequest>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(profileType)
            // writeInt cannot hold null, so a 0 flag alone stands for null and a 1 flag is
            // followed by the value; for example, 5 is written as 1 and then 5.
            if (issueTypeCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(issueTypeCode)
            }
            writeString(firstName)
            writeString(lastName)
            writeString(mobileNumber)
            writeString(email)
            writeString(caseDescription)
            writeString(incidentDateTime)
            writeString(callBackTime)
            // The coordinates are non-null doubles, so an unset location is written as 0.0 rather
            // than null.
            writeDouble(latitude)
            writeDouble(longitude)
            writeString(classificationId)
            // A null list writes only 0, while an empty list writes 1 and then a size of 0, so the
            // reader restores empty and null as different values.
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images.size)
                images.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }
}
