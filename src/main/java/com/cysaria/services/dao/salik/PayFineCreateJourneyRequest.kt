/*
 * Holds four optional lists of integer IDs. Moshi maps them to and from JSON through a generated
 * adapter, and Parcelable lets the object travel in a Parcel between Android components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order (emirate,
 * other, vehicleConfisicationIds, local) with the same encoding, because a Parcel carries no field
 * names.
 */
package com.cysaria.services.dao.salik

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every list defaults to null, so a request can be built with only the groups it needs. A null
 * list and an empty list stay distinct when parcelled.
 */
@JsonClass(generateAdapter = true)
data class PayFineCreateJourneyRequest(
    @Json(name = "emirateFinesIds")
    val emirateFinesIds: List<Int>?=null,
    @Json(name = "otherFinesIds")
    val otherFinesIds: List<Int>?=null,

    @Json(name = "vehicleConfisicationIds")
    val vehicleConfisicationIds: List<Int>?=null,

    @Json(name = "localFinesIds")
    val localFinesIds: List<Int>?=null

):Parcelable{

    /**
     * Nothing here is a file descriptor, so the content mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag (0 = null, 1 = present), then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: listOf(7, 9) writes 1, 2, 7, 9. Null writes only 0. An empty list writes 1, 0.
        if (emirateFinesIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(emirateFinesIds.size)
            for (value in emirateFinesIds) {
                parcel.writeInt(value)
            }
        }
        if (otherFinesIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherFinesIds.size)
            for (value in otherFinesIds) {
                parcel.writeInt(value)
            }
        }
        if (vehicleConfisicationIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleConfisicationIds.size)
            for (value in vehicleConfisicationIds) {
                parcel.writeInt(value)
            }
        }
        if (localFinesIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(localFinesIds.size)
            for (value in localFinesIds) {
                parcel.writeInt(value)
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<PayFineCreateJourneyRequest> {
        override fun createFromParcel(parcel: Parcel): PayFineCreateJourneyRequest {

            // Reads must mirror the write order exactly, or every later value shifts. A flag of 0
            // gives null; any other flag reads a count and then that many ints.
            val emirateFinesIdsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // List(size) runs the lambda in index order, so items return in their written
                // order.
                List(size) { parcel.readInt() }
            }
            val otherFinesIdsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) { parcel.readInt() }
            }
            val vehicleConfisicationIdsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) { parcel.readInt() }
            }
            val localFinesIdsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                List(size) { parcel.readInt() }
            }
            return PayFineCreateJourneyRequest(
                emirateFinesIds = emirateFinesIdsList,
                otherFinesIds =otherFinesIdsList ,
                vehicleConfisicationIds = vehicleConfisicationIdsList,
                localFinesIds = localFinesIdsList
            )

        }

        /**
         * Android uses this when unparcelling arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PayFineCreateJourneyRequest?> = arrayOfNulls(size)
    }

}
