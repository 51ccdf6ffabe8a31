/*
 * Fetches plate codes for one category, passing the category string straight to the service.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getPlateCodeListByCategory(plateCategory: String) = service.get().getPlateCodeListByCategory(plateCategory)
