/*
 * Carries a profile payload that a Moshi-generated adapter builds from JSON, and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order, so the two must always change
 * together. Each nullable primitive and the nested persona object is preceded by an int flag: 0
 * means null and 1 means present.
 */
package com.cysaria.common.dao.vldl.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.cysaria.common.dao.vldl.driverinfo.SummaryInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TrpProfileVM(
    @Json(name = "summaryInfo")
    val summaryInfo: SummaryInfo? = null,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo? = null,
    @Json(name = "tcnFeesCollected")
    val tcnFeesCollected: Boolean? = null,
    @Json(name = "syncEntityId")
    val syncEntityId: Long? = null,
    @Json(name = "individualLaProfileId")
    val individualLaProfileId: Long? = null,
    @Json(name = "trpHistoryId")
    val trpHistoryId: Long? = null,
    @Json(name = "allowedManualPersona")
    val allowedManualPersona: AllowedManuelPersonas? = null,
    @Json(name = "photo")
    val photo: String? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For tcnFeesCollected the first
     * int is the presence flag and the second is the value, so a written false (flag 1, value 0)
     * comes back as false, not null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as SummaryInfo?,
        parcel.readSerializable() as CustomerInfo?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else AllowedManuelPersonas.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(summaryInfo as Serializable?)
        parcel.writeSerializable(customerInfo as Serializable?)
        // A bare writeInt or writeLong cannot hold null, so each nullable primitive gets a leading
        // flag. For example, syncEntityId = 42 writes 1 then 42, while null writes only 0.
        if (tcnFeesCollected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (tcnFeesCollected) 1 else 0)
        }
        if (syncEntityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(syncEntityId)
        }
        if (individualLaProfileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(individualLaProfileId)
        }
        if (trpHistoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(trpHistoryId)
        }
        if (allowedManualPersona == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The persona is written inline right after its flag, so the reader has to call
            // AllowedManuelPersonas.CREATOR directly at this same position.
            allowedManualPersona.writeToParcel(parcel, flags)
        }
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrpProfileVM> {
        override fun createFromParcel(parcel: Parcel): TrpProfileVM {
            return TrpProfileVM(parcel)
        }

        override fun newArray(size: Int): Array<TrpProfileVM?> {
            return arrayOfNulls(size)
        }
    }
}
