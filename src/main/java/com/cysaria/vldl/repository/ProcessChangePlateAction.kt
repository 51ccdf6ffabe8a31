/*
 * Submits a change-plate process request through the repository's service and returns whatever
 * that suspend call returns.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.changePlate.ProcessRequest

internal class ProcessChangePlateAction(
    private val repository: PlatesRepository,
    private val request: ProcessRequest
) {
    suspend operator fun invoke() =repository.service.processChangePlate(request)

}
