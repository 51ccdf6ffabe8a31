/*
 * Passes the response straight to the success callback and returns the callback's Unit result.
 */
package com.cysaria.common.payment.paymentMethods

fun invokeSuccessResponse(
    onSuccessResponseState: (Any?) -> Unit,
    response: Any
) = onSuccessResponseState.invoke(response)
