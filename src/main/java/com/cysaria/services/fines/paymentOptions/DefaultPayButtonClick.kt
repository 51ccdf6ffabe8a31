/*
 * Private no-op action that takes no arguments and does nothing when invoked.
 */
package com.cysaria.services.fines.paymentOptions

private object DefaultPayButtonClick : () -> Unit by {}
