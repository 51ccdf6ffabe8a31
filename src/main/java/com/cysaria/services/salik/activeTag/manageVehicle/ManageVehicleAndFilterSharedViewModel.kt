/*
 * Hilt-injected ViewModel holding optional vehicle filter data, so screens sharing its scope can
 * read it; one method stores the data, the other clears it to null.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel

import com.cysaria.services.dao.salik.activateTag.CachedVehicleFilterData

import javax.inject.Inject

@HiltViewModel
class ManageVehicleAndFilterSharedViewModel @Inject constructor() : ViewModel() {

    var cachedData: CachedVehicleFilterData? = null

    fun createCachedVehicleFilterData(data: CachedVehicleFilterData) {
        cachedData = data
    }

    fun removedCachedVehicleFilter() {
        cachedData = null
    }

}
