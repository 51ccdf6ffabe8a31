/*
 * Runs the service's UAE Pass validation; with a Unit body, callers rely on the response status.
 */
package com.cysaria.common.repository

import retrofit2.Response

suspend fun VLDLCommonRepository.validateUaePassCall(): Response<Unit> {
    return service.validateUAEPass()
}
