/*
 * Cancels a reserved journey through the service using the basket reference number.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.cancelReservedJourneyRequest(
    basketReferenceNo: String
) = service.cancelReservedJourney(basketReferenceNo)
