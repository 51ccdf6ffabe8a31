/*
 * Suspends while it collects getTFN from the data store into the screen state.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.cache.RtaDataStore

internal suspend fun MyDocsMainViewModel.observeTfn(rtaDataStore: RtaDataStore) {
    rtaDataStore.getTFN().collect(MyDocsMainViewModelTfnCollector(this))
}
