/*
 * Carries the ownership transfer journey response, decoded from JSON by the Moshi-generated
 * adapter, and flattens it into an Android Parcel. writeToParcel emits the fields in declaration
 * order, and the Parcel constructor reads them back in that same order. CREATOR is the entry point
 * the framework calls to rebuild an instance. Nested parcelables write their own fields inline
 * into the same stream, so their layouts become part of this one.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JourneyInfoForVehicleOwnershipTransferResponse(
    @Json(name = "journeyInfo")
    val journeyInfo: JourneyInfo?,
    @Json(name = "sellerLoggedIn")
    val sellerLoggedIn: Boolean?,
    @Json(name = "ownedPlate")
    val ownedPlate: Boolean?,
    @Json(name = "plateSummaryInfo")
    val plateSummaryInfo: PlateSummaryInfo?,
    @Json(name = "manufacturer")
    val manufacturer: Manufacturer?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "buyerDetail")
    val buyerDetail: UserDetail?,
    @Json(name = "sellerDetail")
    val sellerDetail: UserDetail?,
    @Json(name = "activePhase")
    val activePhase: String?,
    @Json(name = "showPossessionCer")
    val showPossessionCer: Boolean?,
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?

): Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else JourneyInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else PlateSummaryInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<Manufacturer>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<UserDetail>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<UserDetail>().createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
    )

    /**
     * Field order here must match the Parcel constructor exactly. The stream holds no field names,
     * so adding or reordering one write shifts every later read. Each nullable Boolean or object
     * is preceded by a 0/1 flag. For example, sellerLoggedIn = false writes 1 then 0, while null
     * writes only 0. Reading 1 then 0 gives back false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (journeyInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields right after the flag, and JourneyInfo.CREATOR
            // must consume exactly those values for the later reads to line up.
            journeyInfo.writeToParcel(parcel, flags)
        }
        if (sellerLoggedIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (sellerLoggedIn) 1 else 0)
        }
        if (ownedPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ownedPlate) 1 else 0)
        }
        if (plateSummaryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateSummaryInfo.writeToParcel(parcel, flags)
        }
        if (manufacturer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manufacturer.writeToParcel(parcel, flags)
        }
        // Strings get no presence flag, because writeString encodes null itself and readString
        // returns it as null.
        parcel.writeString(color)
        if (buyerDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyerDetail.writeToParcel(parcel, flags)
        }
        if (sellerDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerDetail.writeToParcel(parcel, flags)
        }
        parcel.writeString(activePhase)
        if (showPossessionCer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showPossessionCer) 1 else 0)
        }
        parcel.writeString(applicationReferenceNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds it when unparcelling. newArray returns an array of the
     * given size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<JourneyInfoForVehicleOwnershipTransferResponse> {
        override fun createFromParcel(parcel: Parcel): JourneyInfoForVehicleOwnershipTransferResponse {
            return JourneyInfoForVehicleOwnershipTransferResponse(parcel)
        }

        override fun newArray(size: Int): Array<JourneyInfoForVehicleOwnershipTransferResponse?> {
            return arrayOfNulls(size)
        }
    }
}
