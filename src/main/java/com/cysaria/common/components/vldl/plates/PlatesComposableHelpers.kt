/*
 * Maps a process phase code to its localized label for Compose UI. Matching is exact and
 * case-sensitive. A code that is not listed, including an empty one, gives an empty label instead
 * of failing.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R

/**
 * Must be called from a composable because stringResource reads the current resources, so the
 * label follows configuration changes such as locale.
 */
@Composable
fun getTextFromActivePhase(activePhase: String): String {
    return when (activePhase) {
        "SELLER_PURCHASE_AGREEMENT" -> stringResource(R.string.transfer_plate_awaiting_seller_confirmation)
        "REVIEW_SELL_DETAIL" -> stringResource(R.string.transfer_plate_review_sell_detail)
        "BUYER_SELECTION" -> stringResource(R.string.transfer_plate_buyer_selection)
        "BUYER_PURCHASE_AGREEMENT" -> stringResource(R.string.transfer_plate_awaiting_buyer_confirmation)
        "BUYER_READY_FOR_PAYMENT" -> stringResource(R.string.transfer_plate_awaiting_service_payment)
        "BUYER_SENT_FOR_PAYMENT" -> stringResource(R.string.transfer_plate_buyer_sent_for_payment)
        "REQUIRED_DOCUMENTS" -> stringResource(R.string.required_documents)
        "DOCUMENT_VERIFICATION" -> stringResource(R.string.document_verification)
        "READY_FOR_PAYMENT" -> stringResource(R.string.ready_for_payment)
        "CUSTOMER_VERIFICATION" -> stringResource(R.string.customer_verification)
        "SENT_FOR_PAYMENT" -> stringResource(R.string.sent_for_payment)
        "CONFIRM_SELL_DETAIL_BUYER" -> stringResource(R.string.transfer_plate_confirm_seller_details_by_buyer)
        "ATTACH_RELATIVE_DOCUMENT" -> stringResource(R.string.attach_relative_document)
        else -> ""
    }
}
