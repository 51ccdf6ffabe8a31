/*
 * Wraps the shared payment-result arguments in a Parcelable so they can travel in a Bundle;
 * @Parcelize generates the parceling code.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import android.os.Parcelable
import com.cysaria.common.payment.common.CommonPaymentResultScreenExtra
import kotlinx.parcelize.Parcelize

@Parcelize
data class DubaiHealthPaymentResultScreenExtra(
    val commonExtra: CommonPaymentResultScreenExtra
) : Parcelable
