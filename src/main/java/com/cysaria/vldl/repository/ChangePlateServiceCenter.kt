/*
 * Suspending PlatesRepository extension that passes the application reference unchanged to
 * service.getChangePlateServiceCenter.
 */
package com.cysaria.vldl.repository

suspend fun PlatesRepository.fetchChangePlateServiceCenter(applicationRefNo : String) = service.getChangePlateServiceCenter(applicationRefNo)
