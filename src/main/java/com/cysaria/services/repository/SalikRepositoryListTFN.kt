/*
 * Suspending repository call with no arguments, returning salikService.getListTFN's result as is.
 */
package com.cysaria.services.repository

suspend fun SalikRepository.fetchListTFN() = salikService.getListTFN()
