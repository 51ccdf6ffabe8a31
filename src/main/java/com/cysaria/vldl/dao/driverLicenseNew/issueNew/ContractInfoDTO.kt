/*
 * Holds a contract's package, persona and price as nullable integers, read from JSON through a
 * Moshi-generated adapter and passed between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must agree on field order and on the flag-then-value layout, so
 * adding or reordering a field means changing both.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContractInfoDTO(
    @Json(name = "packageId")
    val packageId: Int?,
    @Json(name = "personaId")
    val personaId: Int?,
    @Json(name = "price")
    val price: Int?,
): Parcelable {
    // Each value is preceded by a presence flag: 0 means null, 1 means a value follows
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (packageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageId)
        }
        if (personaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personaId)
        }
        if (price == null) {
            parcel.writeInt(0)
            // This early return is the null branch for the last field, so a null price leaves only
            // the 0 flag at the end of the parcel.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractInfoDTO> {
        override fun createFromParcel(parcel: Parcel): ContractInfoDTO {
            return ContractInfoDTO(parcel)
        }

        override fun newArray(size: Int): Array<ContractInfoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
