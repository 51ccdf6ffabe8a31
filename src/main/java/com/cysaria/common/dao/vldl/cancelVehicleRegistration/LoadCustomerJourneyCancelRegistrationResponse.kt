/*
 * Carries a cancel-registration customer journey response that Moshi maps from JSON and that can
 * be passed through an Android Parcel. The secondary constructor and writeToParcel must keep the
 * same field order: five strings, then the applications list written as a presence flag, its size
 * and each element. CREATOR rebuilds instances from that stream, so changing one side without the
 * other corrupts every later read.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.squareup.moshi.Json

data class LoadCustomerJourneyCancelRegistrationResponse(
    @Json(name = "basketRefNo")
    val basketRefNo: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "statusDescription")
    val statusDescription: String? = null,
    @Json(name = "statusDate")
    val statusDate: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "applications")
    val applications: List<ApplicationResponseCancelRegistration>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // 0 marks a null list; otherwise the size follows, then each element
        if (parcel.readInt() == 0) {
            null
        } else {
            // List(n) runs the factory n times in index order, so elements return in the order
            // they were written; for example, flag 1 and then size 2 lead to two element reads.
            List(parcel.readInt()) { parcelableCreator<ApplicationResponseCancelRegistration>().createFromParcel(parcel) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basketRefNo)
        parcel.writeString(status)
        parcel.writeString(statusDescription)
        parcel.writeString(statusDate)
        parcel.writeString(activePhase)
        // A local copy lets the null check smart-cast the list for the size write and the loop
        // below.
        val applications = applications
        if (applications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(applications.size)
            for (registration in applications) {
                registration.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadCustomerJourneyCancelRegistrationResponse> {
        override fun createFromParcel(parcel: Parcel): LoadCustomerJourneyCancelRegistrationResponse {
            return LoadCustomerJourneyCancelRegistrationResponse(parcel)
        }

        /**
         * Gives Android a typed array of the requested size with every slot set to null, which it
         * fills as it reads.
         */
        override fun newArray(size: Int): Array<LoadCustomerJourneyCancelRegistrationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
