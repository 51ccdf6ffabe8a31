/*
 * Suspending PlatesRepository extension that forwards the application reference to
 * service.getServiceCenter and returns its result.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchServiceCenter(applicationRefNo : String) = service.getServiceCenter(applicationRefNo)
