/*
 * Delegates the driver dashboard lookup straight to the repository's service.
 */
package com.cysaria.common.repository

suspend fun VLDLCommonRepository.getDriverInfoDashboard() = service.getDriverInfoDashboard()
