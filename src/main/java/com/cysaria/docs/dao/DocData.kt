/*
 * Holds one document record that Moshi builds from JSON and that Android passes between components
 * as a Parcelable. Several property names differ from their JSON keys: expiry fills expiryDate,
 * plateCode fills plateCategoryCode and plateType fills plateCode. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: eight strings, then the optional
 * image list, then thirteen strings.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.docs.DocImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

/**
 * Moshi generates the adapter at compile time, and any key missing from the JSON keeps its null
 * default.
 */
@JsonClass(generateAdapter = true)
data class DocData(
    @Json(name = "actionLabelDescription")
    val actionLabelDescription: String? = null,
    @Json(name = "actionServiceId")
    val actionServiceId: String? = null,
    @Json(name = "actionUrl")
    val actionUrl: String? = null,
    @Json(name = "alertDescription")
    val alertDescription: String? = null,
    @Json(name = "categoryDescription")
    val categoryDescription: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "expiry")
    val expiryDate: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "images")
    val images: List<DocImage>? = null,
    @Json(name = "qrCode")
    val qrCode: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "titleDescription")
    val titleDescription: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "plateCategory")
    val plateCategoryName: String? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "plateCode")
    val plateCategoryCode: String? = null,
    @Json(name = "plateType")
    val plateCode: String? = null,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "licenseNumber")
    val licenseNumber: String? = null,
    @Json(name = "issueDate")
    val issueDate: String? = null,
    @Json(name = "permittedVehicle")
    val permittedVehicle: String? = null,
    @Json(name = "placeOfIssue")
    val placeOfIssue: String? = null,
) : Parcelable {

    companion object {
        /**
         * Compared exactly, case included, against type.
         */
        private const val SPECIAL_DRIVING_LICENSE_TYPE = "Special Permit"

        @JvmField
        val CREATOR: Parcelable.Creator<DocData> = Creator()
    }

    class Creator : Parcelable.Creator<DocData> {
        override fun createFromParcel(parcel: Parcel): DocData {
            // Arguments are positional in constructor order, so the reads must follow the write
            // order in writeToParcel; swapping two strings in either place silently swaps those
            // values.
            return DocData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<DocImage>()
                    .apply {
                        // The count is read only after a flag of 1; flag 1 with count 2 yields two
                        // DocImage objects, while flag 0 yields null and reads no count.
                        repeat(parcel.readInt()) {
                            add(parcel.readSerializable() as DocImage)
                        }
                    },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<DocData?> {
            return arrayOfNulls(size)
        }
    }

    // Keeps only non-null image values, in list order; this is null when images is null and empty
    // when images is empty.
    val imageList: List<String>?
        get() = images?.mapNotNull { it.image }

    // False when type is null.
    val isSpecialDrivingLicenseType: Boolean
        get() = (type == SPECIAL_DRIVING_LICENSE_TYPE)

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionLabelDescription)
        parcel.writeString(actionServiceId)
        parcel.writeString(actionUrl)
        parcel.writeString(alertDescription)
        parcel.writeString(categoryDescription)
        parcel.writeString(description)
        parcel.writeString(expiryDate)
        parcel.writeString(id)
        // The flag separates a null list from an empty one: null writes 0, while an empty list
        // writes 1 and then a count of 0.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                // Each image goes through Java serialization, matching readSerializable on the
                // read side.
                parcel.writeSerializable(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(qrCode)
        parcel.writeString(status)
        parcel.writeString(titleDescription)
        parcel.writeString(type)
        parcel.writeString(plateCategoryName)
        parcel.writeString(plateNumber)
        parcel.writeString(plateCategoryCode)
        parcel.writeString(plateCode)
        parcel.writeString(number)
        parcel.writeString(licenseNumber)
        parcel.writeString(issueDate)
        parcel.writeString(permittedVehicle)
        parcel.writeString(placeOfIssue)
    }
}
