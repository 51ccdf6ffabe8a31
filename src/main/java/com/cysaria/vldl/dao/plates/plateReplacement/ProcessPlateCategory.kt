/*
 * Describes a plate category with a code, a localized name and a nested ProcessPlateCode, mapped
 * to JSON by Moshi and written to a Parcel. writeToParcel and the private constructor share one
 * layout: the code string first, then name and plateCode, each preceded by a 0 or 1 presence flag.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ProcessPlateCategory(
    @Json(name = "code")
    val code: String?,

    @Json(name = "name")
    val name: LocalizedString?= null,

    @Json(name = "plateCode")
    val plateCode: ProcessPlateCode?
) : Parcelable {
    /**
     * The nested plate code is rebuilt through ProcessPlateCode.CREATOR, which must read exactly
     * what plateCode.writeToParcel wrote.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0)
            parcelableCreator<LocalizedString>().createFromParcel(parcel)
        else null,
        if (parcel.readInt() != 0)
        ProcessPlateCode.CREATOR.createFromParcel(parcel)
        else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
       if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)

        }
        // Writing 0 for a missing plateCode makes the reader return null instead of calling the
        // nested creator.
        if (plateCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateCode.writeToParcel(parcel, flags)

        }           }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProcessPlateCategory> {
            override fun createFromParcel(parcel: Parcel): ProcessPlateCategory {
                return ProcessPlateCategory(parcel)
            }

            override fun newArray(size: Int): Array<ProcessPlateCategory?> {
                return arrayOfNulls(size)
            }
        }
    }}
