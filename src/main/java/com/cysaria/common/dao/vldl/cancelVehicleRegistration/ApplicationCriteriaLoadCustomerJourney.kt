package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Criteria of a loaded cancel-registration journey: how the vehicle leaves (exportType, to a
 * country or an emirate), the vehicle, the certificate holder and the payment references.
 */
@Parcelize
data class ApplicationCriteriaLoadCustomerJourney(
    @Json(name = "exportType")
    val exportType: String? = null,
    @Json(name = "vehicleInfo")
    val vehicleInfo: VehicleInfoLoadCustomerJourney? = null,
    @Json(name = "exportToCountry")
    val exportToCountry: ExportToCountry? = null,
    @Json(name = "exportToEmirate")
    val exportToEmirate: ExportToEmirates? = null,
    @Json(name = "certificateInfoVM")
    val certificateInfoVM: CertificateInfoVM? = null,
    @Json(name = "reservationPeriod")
    val reservationPeriod: Int? = null,
    @Json(name = "paymentRefNo")
    val paymentRefNo: String? = null,
    @Json(name = "rtaPaymentReference")
    val rtaPaymentReference: String? = null
) : Parcelable
