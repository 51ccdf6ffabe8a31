/*
 * Fetches the plate source list by delegating directly to the service without arguments.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getPlateSourceList() = service.get().getPlateSourceList()
