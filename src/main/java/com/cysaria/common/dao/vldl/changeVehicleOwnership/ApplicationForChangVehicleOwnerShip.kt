/*
 * Holds a vehicle-ownership-change application that a Moshi-generated adapter reads from JSON and
 * that is passed between Android components through a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep: each property is written and read in constructor
 * order. Nullable objects and Booleans are preceded by a 1/0 presence marker, while strings are
 * written directly. Adding, removing or reordering a property needs the same change in both
 * methods, or every later field is read from the wrong position.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The deliveryCategory default applies only when a caller omits that argument; createFromParcel
 * always passes the value it reads, so a parceled null comes back as null, not
 * "PICKUP_PLATES_ONLY".
 */
@JsonClass(generateAdapter = true)
data class ApplicationForChangVehicleOwnerShip(
    @Json(name = "journeyInfo") val journeyInfo: JourneyInfo?,
    @Json(name = "sellerLoggedIn") val sellerLoggedIn: Boolean?,
    @Json(name = "ownedPlate") val ownedPlate: Boolean?,
    @Json(name = "plateSummaryInfo") val plateSummaryInfo: PlateSummaryInfo?,
    @Json(name = "plateInfoDTO") val plateInfoDTO: PlateSummaryInfo?,
    @Json(name = "manufacturer") val manufacturer: Manufacturer?,
    @Json(name = "color") val color: String?,
    @Json(name = "buyerDetail") val buyerDetail: UserDetail?,
    @Json(name = "sellerDetail") val sellerDetail: UserDetail?,
    @Json(name = "activePhase") val activePhase: String?,
    @Json(name = "showPossessionCer") val showPossessionCer: Boolean?,
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String?,
    @Json(name = "referenceNo") val referenceNo: String?,
    @Json(name = "deliveryCategory") val deliveryCategory: String? = "PICKUP_PLATES_ONLY"
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationForChangVehicleOwnerShip> =
            object : Parcelable.Creator<ApplicationForChangVehicleOwnerShip> {
                // Each run block first reads the presence int: 0 yields null, and anything else
                // hands the parcel to the matching creator. plateSummaryInfo and plateInfoDTO both
                // use PlateSummaryInfo.CREATOR.
                override fun createFromParcel(parcel: Parcel): ApplicationForChangVehicleOwnerShip =
                    ApplicationForChangVehicleOwnerShip(
                        parcel.run { if (readInt() == 0) null else JourneyInfo.CREATOR.createFromParcel(this) },
                        parcel.run { if (readInt() == 0) null else readInt() != 0 },
                        parcel.run { if (readInt() == 0) null else readInt() != 0 },
                        parcel.run { if (readInt() == 0) null else PlateSummaryInfo.CREATOR.createFromParcel(this) },
                        parcel.run { if (readInt() == 0) null else PlateSummaryInfo.CREATOR.createFromParcel(this) },
                        parcel.run { if (readInt() == 0) null else parcelableCreator<Manufacturer>().createFromParcel(this) },
                        parcel.readString(),
                        parcel.run { if (readInt() == 0) null else parcelableCreator<UserDetail>().createFromParcel(this) },
                        parcel.run { if (readInt() == 0) null else parcelableCreator<UserDetail>().createFromParcel(this) },
                        parcel.readString(),
                        parcel.run { if (readInt() == 0) null else readInt() != 0 },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                // Gives an all-null array of the requested size, for the framework to fill.
                override fun newArray(size: Int): Array<ApplicationForChangVehicleOwnerShip?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order createFromParcel passes them to the constructor; flags
     * are forwarded unchanged to nested objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present nested object is written as marker 1 followed by its own writeToParcel output,
        // so the reader knows to call the creator.
        journeyInfo.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        // Nullable Booleans take two ints: for example, false is written as 1 then 0, and the
        // reader sees a non-zero marker and then 0 != 0, giving false; null is a single 0.
        sellerLoggedIn.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        ownedPlate.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        plateSummaryInfo.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        plateInfoDTO.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        manufacturer.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        // writeString encodes null itself and readString returns it, so strings need no presence
        // marker.
        parcel.writeString(color)
        buyerDetail.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        sellerDetail.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(activePhase)
        showPossessionCer.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }
        parcel.writeString(applicationReferenceNo)
        parcel.writeString(referenceNo)
        // This is the last value written, matching the final readString in createFromParcel.
        parcel.writeString(deliveryCategory)
    }
}
