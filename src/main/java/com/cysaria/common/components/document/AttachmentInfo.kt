/*
 * Holds one attachment slot's id, optional uri and file, and a delete-icon flag, and implements
 * Parcelable by hand. The parcel constructor reads fields in the exact order writeToParcel writes
 * them.
 */
package com.cysaria.common.components.document

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class AttachmentInfo(
    val attachmentId: String,
    val fileUri: Uri? = null,
    val file: File? = null,
    val isDeleteIconVisible: Boolean = true
) : Parcelable {
    /**
     * Reads must stay in the write order of string, parcelable, serializable, int; a null id makes
     * the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(AttachmentInfo::class.java.classLoader),
        parcel.readSerializable() as File?,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachmentId)
        parcel.writeParcelable(fileUri, flags)
        parcel.writeSerializable(file)
        // The flag is written as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isDeleteIconVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachmentInfo> {
        override fun createFromParcel(parcel: Parcel): AttachmentInfo {
            return AttachmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<AttachmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
