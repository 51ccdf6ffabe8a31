/*
 * A no-argument action that does nothing when invoked and returns Unit.
 */
package com.cysaria.common.payment.paymentMethods

private object PreviewEmptyAction5 : () -> Unit { override fun invoke() = Unit }
