/*
 * Suspending PlatesRepository extension with no parameters that returns whatever
 * service.getReservedPlate yields.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchReservedPlate() = service.getReservedPlate()
