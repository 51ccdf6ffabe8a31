/*
 * Pairs a rejection reason with the document it refers to, and parcels both so the pair can be
 * passed between Android components.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RejectedDocument(
    @Json(name = "rejectionReason")
    val rejectionReason: String? = null,
    @Json(name = "documentInfo")
    val documentInfo: DocumentInfo? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else DocumentInfo.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rejectionReason)
        if (documentInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Delegates to DocumentInfo, so that class alone defines the field order of the nested
            // document.
            documentInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RejectedDocument> {
        override fun createFromParcel(parcel: Parcel): RejectedDocument {
            return RejectedDocument(parcel)
        }

        override fun newArray(size: Int): Array<RejectedDocument?> {
            return arrayOfNulls(size)
        }
    }
}
