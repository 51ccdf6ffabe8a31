/*
 * Fetches the plate category list, calling service.get() again on every call.
 */
package com.cysaria.services.repository

suspend fun FinesRepository.getPlateCategoryList() = service.get().getPlateCategoryList()
