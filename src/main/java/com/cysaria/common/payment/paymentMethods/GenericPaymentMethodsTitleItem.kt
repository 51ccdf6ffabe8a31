/*
 * Holds a LazyListScope extension that adds one list item showing the payment methods title as a
 * bold subheading.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.components.SubHeadBoldTitleTextView

val GenericPaymentMethodsTitleItem: LazyListScope.() -> Unit = {
    item {
        SubHeadBoldTitleTextView(stringResource(R.string.payment_methods_text))
    }
}
