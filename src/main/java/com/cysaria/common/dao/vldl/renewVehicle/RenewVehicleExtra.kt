/*
 * Holds the state of a vehicle license renewal flow in one parcelable value: guest licensing auth,
 * flags that pick which screen to move to, the chosen vehicle and center, basket and invoice data,
 * payment details, courier delivery data and plate options. Every property has a default, so a
 * caller can build an instance by naming only the fields it knows. The generated data-class copy()
 * can then carry the rest forward unchanged. New values should come through copy() or a new
 * instance, since every property is a val.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.payment.common.PaymentResultStatus

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, so each
 * property type must be one that Parcelize can write. vehicleList defaults to an empty list and
 * several strings default to empty text, so a null check alone does not show whether a value was
 * set. paymentMethod starts as DUBAI_PAY and paymentResultStatus as PENDING unless the caller
 * passes other values.
 */
@Parcelize
data class RenewVehicleExtra(
    val guestLicensingAuth: LicensingAuth? = null,
    val moveToIdentityVerificationScreen: Boolean = false,
    val moveToChooseVehicleListScreen: Boolean = false,
    val moveToMainRenewSteps: Boolean = false,
    val moveToPaymentStatusScreen: Boolean = false,
    val moveToCenterDetailsScreen: Boolean = false,
    val rtaPaymentReference: String? = null,
    val resultStatusMessage: String? = null,
    val vehicleList: List<VehicleLicenseResponse>? = emptyList(),
    val selectedVehicle: VehicleLicenseResponse? = null,
    val selectedVehicleChassisNumber: String? = null,
    val fullName: String? = null,
    val step: Int = 0,
    val activePhase: String? = "",
    val transactionID: Int? = 0,
    val selectedCenter: CentersResponse? = null,
    val currentApplication: RenewVLApplication? = null,
    val deliveryType: String? = null,
    val basket: RenewVLBasketResponse? = null,
    val basketCriteria: BasketCriteria? = null,
    val basketRefNo: String? = null,
    val applicationReference: String? = null,
    val invoiceSummaryResponse: InvoiceSummaryResponse? = null,
    val paymentUrl: String = "",
    val invoiceNumber: String? = "",
    val paymentMethod: PaymentMethod? = PaymentMethod.DUBAI_PAY,
    val paymentResultStatus: PaymentResultStatus? = PaymentResultStatus.PENDING,
    val totalAmount: Double? = 0.0,
    val courierDeliveryDate: String? = null,
    val shippingType: String? = "",
    val shippingFees: String? = "",
    val fullAddress: String? = "",
    val vehicleRenewStatus: String? = "",
    val isChangeLogoVisible: Boolean? = true,
    val isFrontVisible: Boolean? = true,
    val isBackVisible: Boolean? = true,
    val plateCustomized: Boolean? = null,
    val damaged: Boolean? = null,
    val lost: Boolean? = null,
    val responseToken: String? = null,
    val redirectToCenter: Boolean? = false,
    val viewBuyPlateOption: Boolean? = false,
    val courierEmail: String? = "",
    val courierMobile: String? = ""
) : Parcelable
