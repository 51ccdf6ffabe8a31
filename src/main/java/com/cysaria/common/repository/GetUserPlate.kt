/*
 * Adds a suspend repository call that forwards directly to service.getUserPlates().
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getUserPlate() = service.getUserPlates()
