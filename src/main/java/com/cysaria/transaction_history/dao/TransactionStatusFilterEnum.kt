/*
 * Pairs each transaction status key sent to the service with the string resource for its label;
 * INITIATE is shown with the pending label.
 */
package com.cysaria.transaction_history.dao

import androidx.annotation.StringRes
import com.cysaria.transaction_history.R

enum class TransactionStatusFilterEnum(val key: String, @StringRes val titleResourceId: Int) {
    SUCCESS(key = "SUCCESS", titleResourceId = R.string.label_success),
    FAILED(key = "FAILED", titleResourceId = R.string.label_failed),
    INITIATE(key = "INITIATE", titleResourceId = R.string.label_pending),
}
