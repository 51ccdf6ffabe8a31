/*
 * A PaymentMethod callback that ignores its argument and returns Unit.
 */
package com.cysaria.common.payment.paymentMethods

import com.cysaria.common.components.data.PaymentMethod

private object PreviewPaymentMethodIgnore1 : (PaymentMethod) -> Unit { override fun invoke(it: PaymentMethod) = Unit }
