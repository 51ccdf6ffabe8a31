/*
 * Holds a set of nullable buyer, seller, plate and vehicle fields that Moshi decodes from JSON,
 * and lets the object travel between Android components as a Parcelable. Moshi's generated adapter
 * maps each JSON key to the property with the same name. writeToParcel and createFromParcel must
 * visit the fields in exactly the same order with the same encoding. Nested objects, ints and
 * booleans are preceded by a 1/0 presence flag, while strings are written directly. Nested types
 * are written by their own writeToParcel and read back by their own creators.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the adapter at compile time. Every property is nullable and has no
 * default, so a key missing from the JSON decodes as null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class JourneyInfo(
    @Json(name = "authenticationRequestDTO") val authenticationRequestDTO: AuthorizationInfo?,
    @Json(name = "buyerAuthenticationRequestDTO") val buyerAuthenticationRequestDTO: AuthorizationInfo?,
    @Json(name = "chassisNumber") val chassisNumber: String?,
    @Json(name = "oldPlateStatus") val oldPlateStatus: OldPlateStatus?,
    @Json(name = "buyerType") val buyerType: String?,
    @Json(name = "sellerPaymentRefNo") val sellerPaymentRefNo: String?,
    @Json(name = "buyerPaymentRefNo") val buyerPaymentRefNo: String?,
    @Json(name = "representativeType") val representativeType: String?,
    @Json(name = "sellerUaePassDocumentId") val sellerUaePassDocumentId: String?,
    @Json(name = "buyerUaePassDocumentId") val buyerUaePassDocumentId: String?,
    @Json(name = "sellerSignDate") val sellerSignDate: String?,
    @Json(name = "buyerSignDate") val buyerSignDate: String?,
    @Json(name = "reservationPeriod") val reservationPeriod: Int?,
    @Json(name = "vehicleStatus") val vehicleStatus: String?,
    @Json(name = "umsUaePassReferenceNo") val umsUaePassReferenceNo: String?,
    @Json(name = "sellerHasFines") val sellerHasFines: Boolean?,
    @Json(name = "buyerUmsUaePassReferenceNo") val buyerUmsUaePassReferenceNo: String?,
    @Json(name = "sellerUaePassUuid") val sellerUaePassUuid: String?,
    @Json(name = "vehicleInfo") val vehicleInfo: VehicleInfo?,
    @Json(name = "plateInfoDTO") val plateInfoDTO: PlateSummaryInfo?,
    @Json(name = "skipPlateDelivery") val skipPlateDelivery: Boolean?,
    @Json(name = "lostPlate") val lostPlate: Boolean?,
    @Json(name = "ownedPlate") val ownedPlate: Boolean?,
    @Json(name = "noOfSMSAttempts") val noOfSMSAttempts: Int?,
    @Json(name = "showPlateDeliveryTypePhase") val showPlateDeliveryTypePhase: Boolean?,
    @Json(name = "epsCreated") val epsCreated: Boolean?,
    @Json(name = "nocDetails") val nocDetails: NocDetails?
) : Parcelable{

    // Naming the companion CREATOR exposes it as the static CREATOR field that the Android
    // framework looks up when it rebuilds a JourneyInfo from a Parcel.
    companion object CREATOR: Parcelable.Creator<JourneyInfo>{
        /**
         * Arguments are read in constructor order, which must match the write order in
         * writeToParcel exactly. For example, a null reservationPeriod was written as a single 0,
         * so it is read back as null with no second read. A value of 30 was written as 1 then 30.
         * One field out of step shifts every later read and corrupts the rest of the object.
         */
        override fun createFromParcel(parcel: Parcel): JourneyInfo{
            return JourneyInfo(
                if (parcel.readInt() == 0) null else AuthorizationInfo.CREATOR.createFromParcel(
                    parcel
                ),
            if (parcel.readInt() == 0) null else AuthorizationInfo.CREATOR.createFromParcel(
                parcel
            ),
            parcel.readString(),
                if (parcel.readInt() == 0) null else OldPlateStatus.CREATOR.createFromParcel(
                    parcel
                ),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
                if (parcel.readInt() == 0) null else VehicleInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PlateSummaryInfo.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else NocDetails.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Called by the framework when it needs a typed array for Parcelable arrays. Slots start
         * as null and are filled afterwards.
         */
        override fun newArray(size: Int): Array<JourneyInfo?> {
           return arrayOfNulls(size)
        }
    }

    // Returns 0 because none of the fields carries special objects such as file descriptors.
    override fun describeContents(): Int {
      return 0
    }

    // Field order here defines the parcel layout that createFromParcel reads back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nested object is written as 0 when absent, or as 1 followed by the object's own data.
        // The flag tells the reader whether to call the nested creator at all.
        if (authenticationRequestDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authenticationRequestDTO.writeToParcel(parcel, flags)
        }
        if (buyerAuthenticationRequestDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buyerAuthenticationRequestDTO.writeToParcel(parcel, flags)
        }
        // Parcel.writeString accepts null and readString returns it, so string fields need no
        // separate presence flag.
        parcel.writeString(chassisNumber)
        if (oldPlateStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            oldPlateStatus.writeToParcel(parcel, flags)
        }
        parcel.writeString(buyerType)
        parcel.writeString(sellerPaymentRefNo)
        parcel.writeString(buyerPaymentRefNo)
        parcel.writeString(representativeType)
        parcel.writeString(sellerUaePassDocumentId)
        parcel.writeString(buyerUaePassDocumentId)
        parcel.writeString(sellerSignDate)
        parcel.writeString(buyerSignDate)
        // Nullable Int uses two ints when present: the flag 1, then the value.
        if (reservationPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reservationPeriod)
        }
        parcel.writeString(vehicleStatus)
        parcel.writeString(umsUaePassReferenceNo)
        if (sellerHasFines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as an int after the presence flag: true becomes 1,1, false
            // becomes 1,0 and null becomes a lone 0. The reader turns the second int back into a
            // boolean with != 0.
            parcel.writeInt(if (sellerHasFines) 1 else 0)
        }
        parcel.writeString(buyerUmsUaePassReferenceNo)
        parcel.writeString(sellerUaePassUuid)
        if (vehicleInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleInfo.writeToParcel(parcel, flags)
        }
        // The read side calls PlateSummaryInfo.createFromParcel directly rather than through a
        // CREATOR property. Either way, it must consume exactly what plateInfoDTO.writeToParcel
        // writes.
        if (plateInfoDTO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plateInfoDTO.writeToParcel(parcel, flags)
        }
        if (skipPlateDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (skipPlateDelivery) 1 else 0)
        }
        if (lostPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (lostPlate) 1 else 0)
        }
        if (ownedPlate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ownedPlate) 1 else 0)
        }
        // noOfSMSAttempts follows the same flag-then-value layout as reservationPeriod.
        if (noOfSMSAttempts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(noOfSMSAttempts)
        }
        if (showPlateDeliveryTypePhase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showPlateDeliveryTypePhase) 1 else 0)
        }
        if (epsCreated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (epsCreated) 1 else 0)
        }
        // This is the final field. Any new property must be added at the same position in the
        // constructor, in createFromParcel and here, or older layouts will misread.
        if (nocDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nocDetails.writeToParcel(parcel, flags)
        }
    }
}
