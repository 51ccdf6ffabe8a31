/*
 * Holds a driving licence record read from JSON by a generated Moshi adapter and passed between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * createFromParcel reads them back in that same order, so the two must change together. Nested
 * state and category values use their own parcel code.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json annotations map wire keys to property names, so licenseIssueDate fills issueDate and
 * licenseExpiryDate fills expiryDate. Every field defaults to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class LicenseResponse(
    @Json(name = "licenseNo") val licenseNo: String? = null,
    @Json(name = "licenseIssueDate") val issueDate: String? = null,
    @Json(name = "licenseExpiryDate") val expiryDate: String? = null,
    @Json(name = "ownerArabicName") private val ownerArabicName: String? = null,
    @Json(name = "ownerEnglishName") private val ownerEnglishName: String? = null,
    @Json(name = "issuedFromState") private val issuedFromState: CountryState? = null,
    @Json(name = "localCategory") private val localCategory: VehicleCategory? = null,
    @Json(name = "localCategories") private val localCategories: List<VehicleCategory>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The strings go first and are written even when null, so the reader always consumes
        // exactly five strings before the first presence flag.
        out.writeString(licenseNo)
        out.writeString(issueDate)
        out.writeString(expiryDate)
        out.writeString(ownerArabicName)
        out.writeString(ownerEnglishName)
        // Nullable members are prefixed with a 0/1 presence flag
        if (issuedFromState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            issuedFromState.writeToParcel(out, flags)
        }
        if (localCategory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            localCategory.writeToParcel(out, flags)
        }
        if (localCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The element count comes before the items. A two-item list writes 1, 2, then both
            // categories. An empty list writes 1, 0 and reads back as an empty list, not as null.
            out.writeInt(localCategories.size)
            localCategories.forEach { it.writeToParcel(out, flags) }
        }
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcel looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LicenseResponse> {
        override fun createFromParcel(parcel: Parcel): LicenseResponse {
            val licenseNo = parcel.readString()
            val issueDate = parcel.readString()
            val expiryDate = parcel.readString()
            val ownerArabicName = parcel.readString()
            val ownerEnglishName = parcel.readString()
            val issuedFromState = if (parcel.readInt() == 0) null
            else CountryState.CREATOR.createFromParcel(parcel)
            val localCategory = if (parcel.readInt() == 0) null
            else VehicleCategory.CREATOR.createFromParcel(parcel)
            val localCategories = if (parcel.readInt() == 0) null
            else {
                val count = parcel.readInt()
                ArrayList<VehicleCategory>(count).apply {
                    repeat(count) { add(VehicleCategory.CREATOR.createFromParcel(parcel)) }
                }
            }
            return LicenseResponse(
                licenseNo, issueDate, expiryDate,
                ownerArabicName, ownerEnglishName, issuedFromState,
                localCategory, localCategories
            )
        }

        override fun newArray(size: Int): Array<LicenseResponse?> = arrayOfNulls(size)
    }
}
