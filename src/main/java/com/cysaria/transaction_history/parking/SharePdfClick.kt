/*
 * Click handler that asks the view model to create and share a PDF using the given Context.
 */
package com.cysaria.transaction_history.parking

import android.content.Context

internal class SharePdfClick(private val isEnableShare: Boolean,
        private val viewModel: ParkingHistoryViewModel, private val context: Context) :
        Function0<Unit> {
    override fun invoke(): Unit {
    // isEnableShare is fixed at construction, so a handler built with false never shares.
    if (isEnableShare) {
        viewModel.createAndSharePDF(context)
    }
}
}
