/*
 * Suspends while it collects getIsUserLoggedin from the data store, updating isUserLoggedIn on
 * each emission.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.cache.RtaDataStore

internal suspend fun MyDocsMainViewModel.observeUserType(rtaDataStore: RtaDataStore) {
    rtaDataStore.getIsUserLoggedin().collect(MyDocsMainViewModelUserTypeCollector(this))
}
