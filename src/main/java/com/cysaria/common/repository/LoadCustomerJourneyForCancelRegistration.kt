/*
 * Adds a suspend repository call forwarding to service.loadCustomerJourneyForCancelRegistration()
 * without arguments.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.loadCustomerJourneyForCancelRegistration() =
    service.loadCustomerJourneyForCancelRegistration()
