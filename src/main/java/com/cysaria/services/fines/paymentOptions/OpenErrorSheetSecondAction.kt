/*
 * Private no-op action that takes no arguments and likewise does nothing at all.
 */
package com.cysaria.services.fines.paymentOptions

private object OpenErrorSheetSecondAction : () -> Unit by {}
