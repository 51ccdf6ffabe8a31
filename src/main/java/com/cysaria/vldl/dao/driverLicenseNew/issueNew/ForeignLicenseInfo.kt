/*
 * Holds a foreign driving licence record that a generated Moshi adapter reads from JSON and that
 * Android passes between components as a Parcelable. Derived properties turn nested country,
 * category and attachment data into display strings, and fall back to "" when data is missing.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order. Most nullable
 * fields are written as an int presence flag (1 or 0) and then the value, so adding, removing or
 * reordering a field means changing both sides together.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.cysaria.common.dao.vldl.CodeAndNameResponse
import com.cysaria.vldl.dao.driver.detailedInfo.Nationality
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignLicenseInfo(
    @Json(name = "issueDate")
    val issueDate: String? = null,
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "status")
    val status: LicenseStatus? = null,
    @Json(name = "issuedFromCountryDetails")
    val issuedFromCountryDetails: CodeAndNameResponse? = null,//country name
    @Json(name = "driverNationality")
    val driverNationality: Nationality? = null,
    @Json(name = "categoryInfo")
    private val categoryInfo: List<ForeignLicenseCategory>? = null,
    @Json(name = "translationRequired")
    val translationRequired: Boolean? = null,
    @Json(name = "frontSideImageUrl")
    val frontSideImageUrl: String? = null,
    @Json(name = "backSideImageUrl")
    val backSideImageUrl: String? = null,
    @Json(name = "attachmentInfo")
    val attachmentInfo: AttachmentInfo? = null,
    @Json(name = "licenseStatus")
    val licenseStatus: String? = null,
    @Json(name = "restrict")
    val restrict: Boolean? = null,
    @Json(name = "possession")
    val possession: Boolean? = null,
) : Parcelable {

    val issueCountryName: String
        get() = issuedFromCountryDetails?.name ?: ""

    /**
     * Keeps only categories whose global category has a name. For example, names "B" and "C1" plus
     * one unnamed entry give "B, C1". A null or empty list gives "".
     */
    val foreignLicenseCategoriesLabel: String
        get() = categoryInfo?.mapNotNull {
            it.globalCategory?.name
        }?.joinToString(", ") ?: ""

    /**
     * This is "" when attachmentInfo or its front side document id is null.
     */
    val driverLicenseNumber: String
        get() = attachmentInfo?.frontSideDocumentId ?: ""

    /**
     * Constructor arguments are read by position, so their order must match the write order in
     * writeToParcel exactly.
     */
    companion object CREATOR : Parcelable.Creator<ForeignLicenseInfo> {
        override fun createFromParcel(parcel: Parcel): ForeignLicenseInfo {
            return ForeignLicenseInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    val status = it.readInt()
                    // A nonzero flag means writeToParcel wrote status inline with no class name,
                    // so the parcelize creator reads it directly from the current position.
                    if (status != 0) parcelableCreator<LicenseStatus>().createFromParcel(it) else null
                },
                parcel.readParcelable(ForeignLicenseInfo::class.java.classLoader),
                parcel.let {
                    val status = it.readInt()
                    if (status != 0) parcelableCreator<Nationality>().createFromParcel(it) else null
                },
                parcel.let {
                    val status = it.readInt()
                    // The layout is a flag, then the size, then each element. Two categories are
                    // written as 1, 2, elem, elem. An empty list is written as 1, 0 and comes back
                    // empty, not null.
                    val list: MutableList<ForeignLicenseCategory>? = if (status != 0) {
                        val size = it.readInt()
                        MutableList(size) {
                            ForeignLicenseCategory.CREATOR.createFromParcel(parcel)
                        }
                    } else null
                    return@let list
                },
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.let {
                    val status = it.readInt()
                    if (status != 0) AttachmentInfo.createFromParcel(it) else null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Returns a null-filled array of the requested size for Parcelable array support.
         */
        override fun newArray(size: Int): Array<ForeignLicenseInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 reports that no file descriptors are included in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(issueDate)
            writeString(expiryDate)
            // The elvis branch runs only for a null status. let returns the Unit from
            // writeToParcel, which is not null, so no second flag is written.
            status?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            writeParcelable(issuedFromCountryDetails, flags)
            driverNationality?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            categoryInfo?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { info ->
                    info.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            translationRequired?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(frontSideImageUrl)
            writeString(backSideImageUrl)
            attachmentInfo?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            writeString(licenseStatus)
            // The qualified label makes restrict refer to this data class's property inside the
            // Parcel receiver scope.
            this@ForeignLicenseInfo.restrict?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // The last field written must match the last constructor argument read in
            // createFromParcel.
            possession?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

}
