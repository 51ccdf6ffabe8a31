/*
 * Holds one parking payment record whose entry and payment timestamps arrive as strings. Display
 * times are derived once at construction, and chargeable hours are computed on demand from the
 * same two timestamps.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.common.dao.convertDateTime
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.ceil

data class PaymentDetailsResponseMSCP(
    val errorCode: String? = null,
    val errorDescription: String? = null,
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
    val plateCode: String? = null,

    val plateNumber: String,
    val plateEmirateId: String,
    val plateCategoryId: String,
    val paymentTxnId: String? = null,
    val driverEmailID: String? = null,
    val mobileNumber: String? = null,
    val parkingSchemeID: String? = null,
    val paymentTypeID: String? = null
) {
    /**
     * Computed once at construction. An empty timestamp gives an empty string and skips
     * convertDateTime.
     */
    val formatCheckInTime: String = if (entryCaptureTime.isEmpty()) "" else convertDateTime(entryCaptureTime)
    val formatCheckoutTime: String = if (paymentDatetTime.isEmpty()) "" else convertDateTime(paymentDatetTime)

    // Hours between entry and payment, rounded up.
    fun calChargeAbleHours(): Int {
       var chargableHours= 0
        if(entryCaptureTime.isNotEmpty() && paymentDatetTime.isNotEmpty()) {
            // Both timestamps must match this pattern, or parse throws ParseException.
            val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
           val start=  format.parse(entryCaptureTime)
           val end= format.parse(paymentDatetTime)
            // Dividing the millisecond gap by 3600000 gives hours, and ceil counts any started
            // hour: 10:00:00 to 11:20:00 is 1.33 hours, charged as 2. If either timestamp is
            // empty, the result stays 0.
            chargableHours= ceil((end.time - start.time) / 3600000.0).toInt()
        }
        return chargableHours
    }
}
