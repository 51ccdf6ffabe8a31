/*
 * Suspending PlatesRepository extension that hands the application reference to
 * service.getAddThirdPlateServiceCenter and returns its result.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchAddThirdPlateServiceCenter(applicationRefNo : String) = service.getAddThirdPlateServiceCenter(applicationRefNo)
