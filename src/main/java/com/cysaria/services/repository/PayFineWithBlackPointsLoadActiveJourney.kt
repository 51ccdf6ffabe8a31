/*
 * Loads the active black-points journey by calling the service with no arguments.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getPayFineWithBlackPointsLoadActiveJourney() =
    service.get().getPayFineWithBlackPointsLoadActiveJourney()
