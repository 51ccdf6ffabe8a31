/*
 * Carries a plate-replacement request as JSON through a Moshi adapter generated from the @Json
 * names, and as an Android Parcelable for passing between components. The private Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. CREATOR is how Android rebuilds instances from a parcel. Each nullable
 * ProcessPlateInfo is framed by an int flag: 0 for null, or 1 followed by its own parcel data.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProcessApiRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,

    @Json(name = "plateCustomized")
    val plateCustomized: Boolean,

    @Json(name = "lost")
    val lost: Boolean,

    @Json(name = "damaged")
    val damaged: Boolean,

    @Json(name = "front")
    val front: Boolean,

    @Json(name = "back")
    val back: Boolean,

    @Json(name = "both")
    val both: Boolean,

    @Json(name = "newPlateAction")
    val newPlateAction: String? = null,

    @Json(name = "oldPlateAction")
    val oldPlateAction: String? = null,


    @Json(name = "oldPlateInfo")
    val oldPlateInfo: ProcessPlateInfo?,

    @Json(name = "newPlateInfo")
    val newPlateInfo: ProcessPlateInfo?
) : Parcelable {
    /**
     * Booleans come back as true for any nonzero int, and the leading readString()!! throws if the
     * stored reference number reads as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0)
            ProcessPlateInfo.CREATOR.createFromParcel(parcel)
        else null,
        if (parcel.readInt() != 0)
            ProcessPlateInfo.CREATOR.createFromParcel(parcel)
        else null
        ) {
    }

    /**
     * Layout is the reference string, then six boolean ints, then the two nullable action strings,
     * then each plate info behind its presence flag; for example lost=true writes 1 and
     * damaged=false writes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationReferenceNo)
        parcel.writeInt(if (plateCustomized) 1 else 0)
        parcel.writeInt(if (lost) 1 else 0)
        parcel.writeInt(if (damaged) 1 else 0)
        parcel.writeInt(if (front) 1 else 0)
        parcel.writeInt(if (back) 1 else 0)
        parcel.writeInt(if (both) 1 else 0)
        parcel.writeString(newPlateAction)
        parcel.writeString(oldPlateAction)
        // The presence flag tells the reader whether to call ProcessPlateInfo.CREATOR; without it
        // a null would leave every later read out of step.
        if (oldPlateInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            oldPlateInfo.writeToParcel(parcel, flags)

        }
        if (newPlateInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            newPlateInfo.writeToParcel(parcel, flags)

        }

    }

    /**
     * Returning 0 flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProcessApiRequest> {
            override fun createFromParcel(parcel: Parcel): ProcessApiRequest {
                return ProcessApiRequest(parcel)
            }

            // The framework fills the array of nulls returned here.
            override fun newArray(size: Int): Array<ProcessApiRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
