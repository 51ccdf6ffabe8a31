/*
 * Carries the state of a replace-vehicle flow (current step, navigation flags, the vehicle list
 * and selection, courier choice and payment data) as one immutable value that can travel through
 * an Android Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so both must change together. Each nullable field is preceded by an int flag, 0 for null
 * and 1 when a value follows, and the list is preceded by its size. The CREATOR companion is what
 * the platform calls to rebuild an instance from a parcel.
 */
package com.cysaria.common.dao.vldl.replaceVehicle

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.payment.common.PaymentResultStatus

/**
 * Every property has a default, so a bare instance starts at the VehicleList step with an empty
 * list, a total of 0.0, an empty payment URL and a PENDING result status.
 */
data class ReplaceVehicleExtra(
    val guestLicensingAuth: LicensingAuth? = null, val step: Int = ReplaceVehicleSteps.VehicleList.step,
    val moveToIdentityVerificationScreen: Boolean = false, val moveToCourierScreen: Boolean = false,
    val vehicleList: List<VehicleLicenseResponse> = emptyList(),
    val vehicleLicenseResponse: VehicleLicenseResponse? = null,
    val selectedVehicleDetailsResponse: VehicleDetailsResponse? = null,
    val isCardPrinted: Boolean? = false,
    val applicationReferenceNo: String? = null,
    val transactionId: Int? = null,
    val deliveryType: String? = null,
    val courierDetails: SetCourierComponentResult? = null,
    val paymentSummaryData: InvoiceSummaryResponse? = null,
    val totalAmount: Double? = 0.0,
    val paymentUrl: String = "",
    val paymentMethod: PaymentMethod? = PaymentMethod.DUBAI_PAY,
    val rtaPaymentReference: String? = "",
    val responseToken: String? = null,
    val paymentResultStatus: PaymentResultStatus? = PaymentResultStatus.PENDING
) : Parcelable {
    /**
     * Each readInt before a nullable value is the presence flag written by writeToParcel: a
     * nonzero flag means the value follows, and 0 yields null with nothing more consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<LicensingAuth>().createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        mutableListOf<VehicleLicenseResponse>().apply {
            // This count comes from the vehicleList.size written in writeToParcel; a size of 0
            // leaves the list empty and reads no items.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(VehicleLicenseResponse.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { VehicleLicenseResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<VehicleDetailsResponse>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<SetCourierComponentResult>().createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { InvoiceSummaryResponse.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { PaymentMethod.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { PaymentResultStatus.valueOf(parcel.readString()!!) },
    ) {
    }

    /**
     * Writes the fields in declaration order, matching the Parcel constructor step for step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (guestLicensingAuth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            guestLicensingAuth.writeToParcel(parcel, flags)
        }
        parcel.writeInt(step)
        parcel.writeInt(if (moveToIdentityVerificationScreen) 1 else 0)
        parcel.writeInt(if (moveToCourierScreen) 1 else 0)
        // Only the size is written ahead of the elements, with no per-element flag, because the
        // list's element type is non-null.
        parcel.writeInt(vehicleList.size)
        vehicleList.forEach { it.writeToParcel(parcel, flags) }
        if (vehicleLicenseResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vehicleLicenseResponse.writeToParcel(parcel, flags)
        }
        if (selectedVehicleDetailsResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedVehicleDetailsResponse.writeToParcel(parcel, flags)
        }
        if (isCardPrinted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCardPrinted) 1 else 0)
        }
        parcel.writeString(applicationReferenceNo)
        if (transactionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactionId)
        }
        parcel.writeString(deliveryType)
        if (courierDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            courierDetails.writeToParcel(parcel, flags)
        }
        if (paymentSummaryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentSummaryData.writeToParcel(parcel, flags)
        }
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }
        parcel.writeString(paymentUrl)
        if (paymentMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constant's name is written rather than its ordinal, and the constructor reads it
            // back with valueOf.
            parcel.writeString(paymentMethod.name)
        }
        parcel.writeString(rtaPaymentReference)
        parcel.writeString(responseToken)
        if (paymentResultStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentResultStatus.name)
        }
    }

    /**
     * Returns 0, meaning the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed to Java as the static CREATOR field that the
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<ReplaceVehicleExtra> {
        override fun createFromParcel(parcel: Parcel): ReplaceVehicleExtra {
            return ReplaceVehicleExtra(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ReplaceVehicleExtra?> {
            return arrayOfNulls(size)
        }
    }

}
