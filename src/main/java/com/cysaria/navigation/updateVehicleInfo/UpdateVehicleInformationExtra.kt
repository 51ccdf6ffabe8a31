/*
 * Bundles the values carried between the steps of a multi-step vehicle information flow and
 * flattens them into an Android Parcel and back. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in exactly that order, so any added, removed
 * or reordered field must change both together. Nullable enums, the amount and the transaction ID
 * are preceded by a 0/1 presence flag. CREATOR routes Android's unparcelling through the Parcel
 * constructor.
 */
package com.cysaria.navigation.updateVehicleInfo

import android.os.Parcel
import android.os.Parcelable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse
import com.cysaria.common.payment.common.PaymentResultStatus

/**
 * Defaults start the flow at step 1 with DUBAI_PAY and PENDING; nullable strings that are null
 * stay null after a round trip rather than reverting to "".
 */
data class UpdateVehicleInformationExtra(
    val step:Int = 1,
    val updateVehicleInfoResponse: UpdateVehicleInfoResponse? = null,
    val deliveryType: String? = "",
    val fullName: String? = "",
    val courierDeliveryDate: String? = null,
    val shippingType: String? = "",
    val shippingFees: String? = "",
    val fullAddress: String? = "",
    val applicationReference: String? = null,
    val invoiceSummaryResponse:InvoiceSummaryResponse? = null,
    val paymentUrl:String = "",
    val invoiceNumber:String? = "",
    val paymentMethod: PaymentMethod? = PaymentMethod.DUBAI_PAY,
    val paymentResultStatus: PaymentResultStatus? = PaymentResultStatus.PENDING,
    val totalAmount: Double? = 0.0,
    val rtaPaymentReference:String? = "",
    val moveToPaymentStatusScreen: Boolean = false,
    val transactionID: Int? = 0,
    val courierComponent: SetCourierComponentResult? = null,
    val sptrn: String = "",
    ): Parcelable
{
    // paymentUrl and sptrn are non-null and always written, so !! holds for parcels written by
    // writeToParcel. Nested parcelables are read with this class's class loader.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(UpdateVehicleInformationExtra::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(UpdateVehicleInformationExtra::class.java.classLoader),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else PaymentMethod.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else PaymentResultStatus.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readParcelable(UpdateVehicleInformationExtra::class.java.classLoader),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(step)
        parcel.writeParcelable(updateVehicleInfoResponse, flags)
        parcel.writeString(deliveryType)
        parcel.writeString(fullName)
        parcel.writeString(courierDeliveryDate)
        parcel.writeString(shippingType)
        parcel.writeString(shippingFees)
        parcel.writeString(fullAddress)
        parcel.writeString(applicationReference)
        parcel.writeParcelable(invoiceSummaryResponse, flags)
        parcel.writeString(paymentUrl)
        parcel.writeString(invoiceNumber)
        // For example, DUBAI_PAY is written as 1 then "DUBAI_PAY"; the reader checks the flag and
        // then calls valueOf, which throws if the name matches no constant.
        if(paymentMethod == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(paymentMethod?.name)
        }
        if(paymentResultStatus == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(paymentResultStatus?.name)
        }
        // A default amount of 0.0 is written as flag 1 then 0.0, so zero stays distinct from null.
        if(totalAmount == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount!!)
        }
        parcel.writeString(rtaPaymentReference)
        // The Boolean travels as an int; the reader treats any nonzero value as true.
        parcel.writeInt(if (moveToPaymentStatusScreen) 1 else 0)
        // The default ID of 0 is written as 1 then 0, not as absent.
        if(transactionID == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(transactionID!!)
        }
        // The reader's class loader must be able to resolve this nested type.
        parcel.writeParcelable(courierComponent, flags)
        parcel.writeString(sptrn)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static CREATOR; naming the companion CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<UpdateVehicleInformationExtra> {
        override fun createFromParcel(parcel: Parcel): UpdateVehicleInformationExtra {
            return UpdateVehicleInformationExtra(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVehicleInformationExtra?> {
            return arrayOfNulls(size)
        }
    }
}
