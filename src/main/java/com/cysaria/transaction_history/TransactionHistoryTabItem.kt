package com.cysaria.transaction_history

import com.cysaria.common.R

/**
 * title holds a string resource id, not display text; resolve it with a Context before showing it.
 */
sealed class TransactionHistoryTabItem(var title: Int) {

    object fines : TransactionHistoryTabItem(R.string.services_service_fines_title)
    object salik : TransactionHistoryTabItem(R.string.services_service_salik_title)
    object parking : TransactionHistoryTabItem(R.string.services_service_parking_title)
    object nol : TransactionHistoryTabItem(R.string.services_service_nol_title)
}
