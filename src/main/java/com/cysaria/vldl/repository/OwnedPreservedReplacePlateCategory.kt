/*
 * Suspending PlatesRepository extension that passes only the plate category to
 * service.getOwnedPreservedReplacePlateCategory.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchOwnedPreservedReplacePlateCategory(plateCategory: String) = service.getOwnedPreservedReplacePlateCategory(plateCategory)
