/*
 * Holds the lists of documents that Moshi parses from a JSON object keyed by category name, and
 * lets them travel inside an Android Parcel. There are four nullable lists. Each list is written
 * as a presence flag, then a size, then each DocData in its own parcel form. createFromParcel
 * reads them back in the same fixed order, so the order of fields in writeToParcel and of the
 * constructor arguments must stay in step. Special permits and driving licenses are private and
 * are only exposed merged together.
 */
package com.cysaria.docs.dao

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentsResponse(
    @Json(name = "Vehicle License")
    val vehicleLicense: List<DocData>?,

    @Json(name = "Special Permit")
    private val specialPermit: List<DocData>?,

    @Json(name = "Driving License")
    private val drivingLicense: List<DocData>?,

    @Json(name = "Plate Ownership Certificate")
    val plateOwnerShip: List<DocData>?,

    ) : Parcelable {
    /**
     * True only when all four categories are null or empty. The driving-license check goes through
     * the merged list, so both private lists count. For example, no special permits plus one
     * driving license gives false.
     */
    fun isResponseNullOrEmpty() = (
            vehicleLicense.isNullOrEmpty() &&
                    specialPermit.isNullOrEmpty() &&
                    plateOwnerShip.isNullOrEmpty() &&
                    getAllDrivingLicenseList().isEmpty()
            )

    /**
     * orEmpty turns a null list into an empty one, so the result is never null. Special permits
     * come before driving licenses in the merged list.
     */
    fun getAllDrivingLicenseList() = specialPermit.orEmpty() + drivingLicense.orEmpty()

    companion object CREATOR : Parcelable.Creator<DocumentsResponse> {
        override fun createFromParcel(parcel: Parcel): DocumentsResponse {

            // Arguments are evaluated left to right, so they read vehicleLicense, specialPermit,
            // drivingLicense and plateOwnerShip in the order writeToParcel wrote them. A flag of 0
            // means null. Any other flag is followed by a count and that many DocData records.
            return DocumentsResponse(
                if(parcel.readInt() == 0) null else mutableListOf<DocData>().apply {
                    repeat(parcel.readInt()){
                        add(DocData.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt() == 0) null else mutableListOf<DocData>().apply {
                    repeat(parcel.readInt()){
                        add(DocData.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt() == 0) null else mutableListOf<DocData>().apply {
                    repeat(parcel.readInt()){
                        add(DocData.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt() == 0) null else mutableListOf<DocData>().apply {
                    repeat(parcel.readInt()){
                        add(DocData.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DocumentsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 0 for null keeps null apart from an empty list, which is written as flag 1 with
        // size 0.
        if(vehicleLicense == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleLicense.size)
            vehicleLicense.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(specialPermit == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            parcel.writeInt(specialPermit.size)
            specialPermit.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(drivingLicense == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            parcel.writeInt(drivingLicense.size)
            drivingLicense.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if(plateOwnerShip == null) parcel.writeInt(0 ) else {
            parcel.writeInt(1)
            parcel.writeInt(plateOwnerShip.size)
            plateOwnerShip.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0


}
