/*
 * Loads Salik lookup lists (countries, emirates, plate categories, plate codes) from
 * SalikRepository into shared lists on SalikManager.instance, and flips isLoading in a SalikState
 * flow around each load. The id and code lookups scan those same shared lists by description, so
 * they return only their defaults until the matching loader has filled its list. The financial
 * summary goes both to a StateFlow and to the manager.
 */
package com.cysaria.services.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class SalikBaseViewModel(
    private val salikRepository: SalikRepository, private val salikCommonRepository: SalikCommonRepository

) : ViewModel() {

    val _financial = MutableStateFlow(FinancialSummuryResponse())
    val financial: StateFlow<FinancialSummuryResponse> = _financial


    /**
     * Each loader sets isLoading true before collecting and false on every emitted value, so the
     * flag clears at the first emission, not when the flow completes.
     */
    val _uiStateSalik = MutableStateFlow(SalikState())
    val uiStateSalik: StateFlow<SalikState> = _uiStateSalik

    /**
     * The shared list is cleared once per call, before the request starts, so lookups made
     * meanwhile see an empty list; later emissions from the same flow append without clearing
     * again.
     */
    fun getSalikCountries() {
        SalikManager.instance.salikCountries.clear()
        viewModelScope.launch {
            _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
            salikRepository.getSalikCountries().collect {
                _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                val saliCountries = it.data
                saliCountries?.forEach {
                    // Entries whose code is "XX" are dropped; a null code is kept, because
                    // Kotlin's nullable equals returns false for null against "XX".
                    if (!it.code.equals("XX")) {
                        SalikManager.instance.salikCountries.add(it)
                    }
                }
            }
        }
    }

    fun getSalikEmirates() {
        _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
        SalikManager.instance.salikEmirates.clear()
        viewModelScope.launch {
            salikRepository.getEmirates().collect {
                _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                val emirates = it.data

                emirates?.forEach {
                    SalikManager.instance.salikEmirates.add(it)
                }
            }
        }
    }

    fun getSalikPlateCategory() {
        _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
        SalikManager.instance.salikVehicleCategory.clear()
        viewModelScope.launch {
            salikRepository.getPlateCategory().collect {
                _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                val vehicleCategory = it.data
                vehicleCategory?.forEach {
                    SalikManager.instance.salikVehicleCategory.add(it)
                }
            }
        }
    }


    fun getSalikPlateCode() {
        _uiStateSalik.value = uiStateSalik.value.build { isLoading = true }
        SalikManager.instance.salikPlateCode.clear()
        viewModelScope.launch {
            salikRepository.getPlateCode().collect {
                _uiStateSalik.value = uiStateSalik.value.build { isLoading = false }
                val vehivlePlateCode = it.data
                vehivlePlateCode?.forEach {
                    SalikManager.instance.salikPlateCode.add(it)
                }
            }
        }
    }

    /**
     * Every entry is visited, so with duplicate descriptions the last match's id wins; no match
     * (or an unloaded list) returns 0, e.g. "Dubai" against [(1, "Abu Dhabi")] gives 0.
     */
    fun getIdEmirate(emirate: String): Int {
        var Id = 0
        val salikEmirate = SalikManager.instance.salikEmirates
        salikEmirate.map {
            if (it.description == emirate) Id = it.id
        }
        return Id
    }

    // Falls back to "AE" when no country matches or the matching code is missing
    fun getIdCountry(country: String): String {
        var code = "AE"
        val salikCountry = SalikManager.instance.salikCountries
        salikCountry.map {
            if (it.description == country) code = it.code ?: "AE"
        }
        return code
    }

    /**
     * Same scan as getIdEmirate, over the plate-category list: last match wins, default 0.
     */
    fun getVehicleCategory(vehicleCategory: String): Int {
        var Id = 0
        val salikVehiclePlate = SalikManager.instance.salikVehicleCategory
        salikVehiclePlate.map {
            if (it.description == vehicleCategory) Id = it.id
        }
        return Id
    }

    /**
     * Same scan over the plate-code list, defaulting to 0.
     */
    fun getVehiclePlateCode(vehiclePlateCode: String): Int {
        var Id = 0
        val salikVehiclePlateCode = SalikManager.instance.salikPlateCode
        salikVehiclePlateCode.map {
            if (it.description == vehiclePlateCode) Id = it.id
        }
        return Id
    }

    fun getFinancialSummary() {
        viewModelScope.launch {
            salikCommonRepository.getFinancialSummary().collect {
                val data = it.data
                // A response with null data leaves both the flow and the manager's cached summary
                // unchanged.
                if (data != null) {
                    _financial.value = data
                    SalikManager.instance.financialSummuryResponse = data
                }
            }
        }
    }

}
