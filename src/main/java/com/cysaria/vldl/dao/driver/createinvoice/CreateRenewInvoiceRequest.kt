package com.cysaria.vldl.dao.driver.createinvoice

/**
 * Request to create invoice
 *
 * @param applicationReferenceNo The existing application reference number.
 * @param deliveryOption The chosen delivery option.
 * */
data class CreateRenewInvoiceRequest(
    val applicationReferenceNo: String? = null,
    val deliveryOption: String? = null
)
