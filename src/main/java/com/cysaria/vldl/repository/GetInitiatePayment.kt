/*
 * Routes a payment-initiation request for an application reference number to the service endpoint
 * that matches the journey type, and returns its Retrofit response as-is.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.vldl.dao.plates.plateReplacement.ReplacementInitiatePaymentResponse
import retrofit2.Response

suspend fun PlatesRepository.getInitiatePayment(
    journeyType: PlateManagementJourneyType,
    applicationRefNo: String
): Response<ReplacementInitiatePaymentResponse> = when (journeyType) {
    // Each of these journey types has its own service endpoint, but all return
    // ReplacementInitiatePaymentResponse, so callers handle them alike.
    PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
        service.getInitiatePayment(applicationRefNo)
    }

    PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> {
        service.getInitiatePaymentChangePlate(applicationRefNo)
    }

    PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
        service.getInitiatePaymentAddThirdPlate(applicationRefNo)
    }

    PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> {
        throw NotImplementedError()
    }
}
