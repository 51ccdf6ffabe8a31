/*
 * Sheets the customer details screen can open: an info sheet or a string list.
 */
package com.cysaria.services.salik.createDispute

sealed class CustomerDetailsSheets{
    object TfnInfoSheet: CustomerDetailsSheets()
    data class SelectionListSheet(val sourceList: List<String>): CustomerDetailsSheets()
}
