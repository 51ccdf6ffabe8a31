/*
 * Starts a coroutine in the given scope that hands the response to the success callback through
 * invokeSuccessResponse, and returns the launched Job.
 */
package com.cysaria.common.payment.paymentMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun launchSuccessResponse(
    scope: CoroutineScope,
    onSuccessResponseState: (Any?) -> Unit,
    response: Any
) = scope.launch { invokeSuccessResponse(onSuccessResponseState, response) }
