/*
 * Holds one payment result as an immutable Parcelable value, so it can be passed whole through
 * Android Bundles and intents.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the two error fields, plateCode and paymentTxnId may be null, and they default to null;
 * callers must supply every other field.
 */
@Parcelize
data class PaymentDetailsBundleMSCP(
    val errorCode: String ? = null,
    val errorDescription: String ?  = null,
    val amount: String,
    val buildingName: String,
    val entryCaptureTime: String,
    val entryClientTxnId: String,
    val mscpTicketNumber: String,
    val mscpVpid: String,
    val paymentChannel: String,
    val paymentDatetTime: String,
    val paymentStatus: String,
    val plateCodeId: String,
    val plateCode: String ? = null,
    val plateNumber: String,
    val plateEmirateId: String,
    val plateCategoryId: String,
    val paymentTxnId: String ? = null
) : Parcelable
