/*
 * Suspending PlatesRepository extension that forwards the category string to
 * service.getPlatesCodeByCategory and returns its result.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchPlatesCodeByCategory(category: String) = service.getPlatesCodeByCategory(category)
