/*
 * Holds four optional sections of a vehicle record that Moshi fills from JSON keys of the same
 * names, and lets the record pass between Android components as a Parcelable. Any key missing from
 * the JSON leaves its section null through the default values. writeToParcel and the private
 * constructor must handle the sections in the same fixed order: license, plate, vehicle summary,
 * fines.
 */
package com.cysaria.docs.dao

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleContent(
    @Json(name = "licenseSummary")
    val licenseSummary: LicenseSummary? = null,
    @Json(name = "plateSummary")
    val plateSummary: PlateSummary? = null,
    @Json(name = "vehicleSummaryInfo")
    val vehicleSummaryInfo: VehicleSummaryInfo? = null,
    @Json(name = "finesInfo")
    val finesInfo: FinesInfo? = null
) : Parcelable {
    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LicenseSummary.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<PlateSummary>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VehicleSummaryInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) FinesInfo.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Writes a flag, then the section's own data only when it is present. For example, with only
     * plateSummary set the parcel holds 0, 1, the plate data, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (licenseSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            licenseSummary.writeToParcel(parcel, flags)
        }
        if (plateSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateSummary.writeToParcel(parcel, flags)
        }
        if (vehicleSummaryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleSummaryInfo.writeToParcel(parcel, flags)
        }
        if (finesInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            finesInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static creator it looks up to rebuild this
     * class; createFromParcel hands the parcel to the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<VehicleContent> {
        override fun createFromParcel(parcel: Parcel): VehicleContent {
            return VehicleContent(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the caller fills.
         */
        override fun newArray(size: Int): Array<VehicleContent?> {
            return arrayOfNulls(size)
        }
    }
}
