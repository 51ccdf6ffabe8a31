/*
 * Defines the closed set of payloads a payment result screen can receive, one variant per transfer
 * case, each holding a PaymentResultStatus plus that case's own details. Being Parcelable lets a
 * payload be written to and restored from a Parcel.
 */
package com.cysaria.vldl.navigation.transferringDrivingProfile

import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over the variants can be exhaustive without an else branch.
 */
@Stable
sealed interface TransferringDrivingProfilePaymentResultScreenExtra : Parcelable {
    /**
     * The only variant that carries ShippingDetails; guestLicensingAuth may be null.
     */
    @Stable
    @Parcelize
    data class TransferringDriverLicenseToDubaiExtra(
        val paymentResultStatus: PaymentResultStatus,
        val rtaPaymentReference: String,
        val totalAmount: Double,
        val selectedPaymentMethod: PaymentMethod,
        val guestLicensingAuth: LicensingAuth?,
        val shippingDetails: ShippingDetails,
    ) : TransferringDrivingProfilePaymentResultScreenExtra

    /**
     * Same fields as the Dubai licence variant, minus shippingDetails.
     */
    @Stable
    @Parcelize
    data class TransferringDriverLicenseToOtherEmirateExtra(
        val paymentResultStatus: PaymentResultStatus,
        val rtaPaymentReference: String,
        val totalAmount: Double,
        val selectedPaymentMethod: PaymentMethod,
        val guestLicensingAuth: LicensingAuth?,
    ) : TransferringDrivingProfilePaymentResultScreenExtra

    /**
     * referenceNumber is nullable, unlike the licence variants' required rtaPaymentReference.
     */
    @Stable
    @Parcelize
    data class TransferringLearningFileToDubaiExtra(
        val paymentResultStatus: PaymentResultStatus,
        val referenceNumber: String?,
    ) : TransferringDrivingProfilePaymentResultScreenExtra

    /**
     * Holds no amount or reference, only the chosen emirate as a String.
     */
    @Stable
    @Parcelize
    data class TransferringLearningFileToOtherEmirateExtra(
        val paymentResultStatus: PaymentResultStatus,
        val selectedOtherEmirate: String,
    ) : TransferringDrivingProfilePaymentResultScreenExtra
}
