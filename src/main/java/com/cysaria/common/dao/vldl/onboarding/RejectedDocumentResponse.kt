/*
 * Maps a JSON record about a rejected onboarding document to Kotlin fields through a
 * Moshi-generated adapter, with the JSON key "documentTypeId" landing in documentId. Implements
 * Parcelable so it can travel between Android components: writeToParcel writes the fields in
 * declaration order, and CREATOR reads them back in that same order. Nullable id and ejariDocument
 * are each preceded by a 0/1 presence flag.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RejectedDocumentResponse(
    @Json(name = "id")
    private val id: Long?,
    @Json(name = "workflowRequestId")
    val workflowRequestId: Long,
    @Json(name = "description")
    val description: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "rejectionReason")
    val rejectionReason: String,
    @Json(name = "documentType")
    private val documentType: String,
    @Json(name = "documentTypeId")
    val documentId: String,
    @Json(name = "ejariDocument")
    private val ejariDocument: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RejectedDocumentResponse> {
            // Reads must match writeToParcel field for field. The !! on each string relies on
            // those fields being non-null in the constructor.
            override fun createFromParcel(parcel: Parcel) = RejectedDocumentResponse(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RejectedDocumentResponse?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: an id of 42 writes 1 then 42, and null writes only 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeLong(workflowRequestId)
        dest.writeString(description)
        dest.writeString(type)
        dest.writeString(rejectionReason)
        dest.writeString(documentType)
        dest.writeString(documentId)
        // A Boolean? takes two ints. For example, false writes 1 then 0, and reads back as false
        // because 0 != 0.
        if (ejariDocument == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(
                if (ejariDocument) 1 else 0
            )
        }
    }
}
