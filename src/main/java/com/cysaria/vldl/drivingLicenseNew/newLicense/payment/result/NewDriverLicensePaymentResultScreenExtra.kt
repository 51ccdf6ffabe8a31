/*
 * Wraps the shared payment-result extra in a Parcelable so it can travel inside Android bundles.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result

import android.os.Parcelable
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDriverLicensePaymentResultScreenExtra(
    val commonExtra: CommonPaymentResultScreenExtra,
) : Parcelable
