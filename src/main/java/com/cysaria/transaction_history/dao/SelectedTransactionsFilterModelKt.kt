/*
 * Reports whether a filter, possibly null, has no dates per isNullOrZero and null status,
 * payment-type and sub-service lists; an empty list counts as set, and isLast2WeeksSelected is not
 * checked.
 */
@file:JvmName("SelectedTransactionsFilterModelKt")

package com.cysaria.transaction_history.dao

import com.cysaria.common.utils.isNullOrZero

fun SelectedTransactionsFilterModel?.isEmptyFilter(): Boolean {
    return isNullOrZero(this?.startingDate) &&
            isNullOrZero(this?.endingDate) &&
            this?.byStatus == null &&
            this?.byPaymentTypes == null &&
            this?.bySubServiceTransactionName == null
}
