/*
 * Suspending PlatesRepository extension that forwards plate category and application reference, in
 * that order, to service.getOwnedPreservedPlateCategory.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchOwnedPreservedPlateCategory(plateCategory: String, applicationRefNo: String) = service.getOwnedPreservedPlateCategory(plateCategory, applicationRefNo)
