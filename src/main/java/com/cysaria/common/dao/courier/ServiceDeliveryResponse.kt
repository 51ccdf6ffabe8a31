/*
 * Holds two nullable ids, four nullable strings and three optional nested Parcelables, and moves
 * them through an Android Parcel. writeToParcel writes the fields in declaration order. CREATOR
 * calls the Parcel constructor, which reads them back in that same order, so the two lists must
 * stay aligned.
 */
package com.cysaria.common.dao.courier

import android.os.Parcel
import android.os.Parcelable

/**
 * deliveryType has no default value, so callers must pass it explicitly even though it may be
 * null.
 */
data class ServiceDeliveryResponse(
    val id: Int? = null,
    val referenceNo: Int? = null,
    val journeyRefNo: String? = null,
    val systemType: String? = null,
    val deliveryType: String?,
    val deliveryDate: String? = null,
    val address: SelectedAddress? = null,
    val feesDetails: FeesDetails? = null,
    val basketTransactions: BasketTransaction? = null
) : Parcelable {
    // Nullable non-string values are preceded by a presence flag (0 = absent, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SelectedAddress.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else FeesDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) BasketTransaction.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * The ints need a flag because a raw int slot cannot hold null. For id = 5 and referenceNo =
     * null, the parcel starts 1, 5, 0, and the reader then takes the next slot as journeyRefNo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (referenceNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(referenceNo)
        }
        // writeString records null by itself, so these four strings carry no flag and are read
        // back with readString in this order.
        parcel.writeString(journeyRefNo)
        parcel.writeString(systemType)
        parcel.writeString(deliveryType)
        parcel.writeString(deliveryDate)
        // After the flag, each nested value writes its own layout, which must match what its own
        // CREATOR reads.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (feesDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feesDetails.writeToParcel(parcel, flags)
        }
        if (basketTransactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basketTransactions.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServiceDeliveryResponse> {
            override fun createFromParcel(parcel: Parcel): ServiceDeliveryResponse {
                return ServiceDeliveryResponse(parcel)
            }

            override fun newArray(size: Int): Array<ServiceDeliveryResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
