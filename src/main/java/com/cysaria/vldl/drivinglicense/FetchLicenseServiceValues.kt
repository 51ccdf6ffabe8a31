/*
 * Suspends until the data store's specifications flow emits, then returns only that first value.
 */
package com.cysaria.vldl.drivinglicense

import kotlinx.coroutines.flow.first

suspend fun MainRenewDriverViewModel.fetchLicenseServiceValues() = rtaDataStore.getLicenseServiceSpecifications().first()
