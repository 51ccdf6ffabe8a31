/*
 * Sends a plate-replacement delivery selection through the repository's service as one suspend
 * call. The target endpoint comes from the journey type via getDeliveryMethodEndpoint, so the same
 * request can go to a different endpoint for each journey.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.plateReplacement.PlateReplacementSelectDeliveryRequest
import com.cysaria.vldl.plates.vehiclePlateReplacement.getDeliveryMethodEndpoint

internal class PlateReplacementSelectDeliveryAction(
    private val repository: PlatesRepository,
    private val request:     PlateReplacementSelectDeliveryRequest,
     private val journeyType: PlateManagementJourneyType

) {
    /**
     * The endpoint is worked out on each invocation, not at construction.
     */
    suspend operator fun invoke() = repository. service. plateReplacementSelectDelivery(request, journeyType.getDeliveryMethodEndpoint())


}
