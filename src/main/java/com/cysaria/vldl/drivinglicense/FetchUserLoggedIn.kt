/*
 * Reads the logged-in flag by awaiting the first value the data store flow emits.
 */
package com.cysaria.vldl.drivinglicense

import kotlinx.coroutines.flow.first

suspend fun MainRenewDriverViewModel.fetchUserLoggedIn() =  rtaDataStore.getIsUserLoggedin().first()
