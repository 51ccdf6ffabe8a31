/*
 * Carries a source record's reference number, type, issue date and optional emirate. A
 * Moshi-generated adapter builds it from JSON, and it is passed between Android components as a
 * Parcelable. writeToParcel writes three strings, a presence flag, then the emirate's own fields.
 * CREATOR reads them back in that exact order.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceDetails(
    @Json(name = "referenceNumber") val referenceNumber: String?,
    @Json(name = "sourceType") val sourceType: String?,
    @Json(name = "issueDate") val issueDate: String?,
    @Json(name = "emirate") val emirate: Emirate?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceNumber)
        parcel.writeString(sourceType)
        parcel.writeString(issueDate)
        // A leading 0/1 marks whether the emirate follows
        val emirate = this.emirate
        if (emirate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The emirate writes its fields straight into this same parcel, so Emirate.CREATOR
            // must later consume exactly what this call writes.
            emirate.writeToParcel(parcel, flags)
        }
    }
    companion object { 
        @JvmField 
        val CREATOR = object : Parcelable.Creator<SourceDetails> { 
            // Constructor arguments are read in write order. A flag of 0 leaves emirate null and
            // reads nothing more.
            override fun createFromParcel(parcel: Parcel) = SourceDetails(
                parcel.readString(), 
                parcel.readString(),
                parcel.readString(), 
                if (parcel.readInt() == 0) null else Emirate.CREATOR.createFromParcel(parcel)
            ) 
            override fun newArray(size: Int) = arrayOfNulls<SourceDetails>(size) 
        } 
    }
}
