/*
 * Sends a plate request built from the given parameters through the repository's service as one
 * suspend call.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.RequestPlateParam

internal class RequestPlateAction(
    private val repository: PlatesRepository,private val param:RequestPlateParam
) {
    suspend operator fun invoke() =repository.service.requestPlate(param)
}
