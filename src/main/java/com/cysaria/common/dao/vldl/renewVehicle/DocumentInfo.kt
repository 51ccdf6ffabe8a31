/*
 * Describes one document entry read from JSON and passes it between Android components as a
 * Parcelable; every field except referenceNo is nullable.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DocumentInfo(
    @Json(name = "referenceNo")
    val referenceNo: Int,
    @Json(name = "documentCode")
    val documentCode: String? = null,
    @Json(name = "documentName")
    val documentName: String? = null,
    @Json(name = "allowedExtensions")
    val allowedExtensions: String? = null,
    @Json(name = "maxSize")
    val maxSize: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "mandatory")
    val mandatory: String? = null
) : Parcelable {
    /**
     * Must read in the same order as writeToParcel. referenceNo is a non-null Int, so it is stored
     * without a presence flag, while writeString and readString already carry null for the
     * strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new field must be added here and in the Parcel constructor at the same position, or
        // every later field is read from the wrong slot.
        parcel.writeInt(referenceNo)
        parcel.writeString(documentCode)
        parcel.writeString(documentName)
        parcel.writeString(allowedExtensions)
        parcel.writeString(maxSize)
        parcel.writeString(type)
        parcel.writeString(mandatory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentInfo> {
        override fun createFromParcel(parcel: Parcel): DocumentInfo {
            return DocumentInfo(parcel)
        }

        override fun newArray(size: Int): Array<DocumentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
