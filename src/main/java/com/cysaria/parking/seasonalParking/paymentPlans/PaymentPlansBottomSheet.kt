/*
 * Lists the bottom sheets the payment plans flow can show. The delete-info and error variants
 * carry data, while the summary and vehicle-selection sheets are stateless singletons.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

sealed class PaymentPlansBottomSheet(){
    data class DeleteInfoMessageBottomSheet(
        val plateName: String = "",
        val plateCode: String = "",
        val plateNumber: String = ""
    ) : PaymentPlansBottomSheet()
    data class ErrorBottomSheet(val message : String) : PaymentPlansBottomSheet()
    object PaymentSummaryBottomSheet : PaymentPlansBottomSheet()
    object SelectVehicleBottomSheet : PaymentPlansBottomSheet()
}
