/*
 * Suspending PlatesRepository extension that forwards the plate category string to
 * service.getMetalPlateCategory.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchMetalPlateCategory(plateCategory: String) = service.getMetalPlateCategory(plateCategory)
