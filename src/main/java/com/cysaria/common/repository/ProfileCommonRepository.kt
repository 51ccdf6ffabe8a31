/*
 * Exposes the profile endpoints of ProfileService as cold flows and holds two update flags. Each
 * fetch method returns a flow that, once collected, makes one service call through the inherited
 * safeApiCall and emits that single NetworkResult. Nothing runs until a collector subscribes, and
 * every new collection repeats the request. The phone and email flags start false and are only
 * written by the setters, so callers set and observe them.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.CountryStatesResponse
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.ProfileService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ProfileCommonRepository(private val profileService: ProfileService) : BaseApiResponse() {

    /**
     * The public StateFlow views let callers observe each flag while only this class can change
     * it. Because StateFlow skips equal values, setting true twice notifies collectors once.
     */
    private val _isProfilePhoneUpdate = MutableStateFlow(false)
    val isProfilePhoneUpdate: StateFlow<Boolean> = _isProfilePhoneUpdate
    private val _isProfileEmailUpdate = MutableStateFlow(false)
    val isProfileEmailUpdate: StateFlow<Boolean> = _isProfileEmailUpdate

    /**
     * Nothing here resets the flag to false, so the caller that set it must clear it.
     */
    fun setProfilePhoneUpdateFlag(value : Boolean) {
        _isProfilePhoneUpdate.value = value
    }

    fun setProfileEmailUpdateFlag(value : Boolean) {
        _isProfileEmailUpdate.value = value
    }


    /**
     * flowOn moves only the upstream block, so the service call runs on the IO dispatcher while
     * the collector stays on its own.
     */
    fun getProfileUser(): Flow<NetworkResult<UserProfile>> = flow {
        emit(safeApiCall { profileService.getUserProfile() })
    }.flowOn(Dispatchers.IO)

    fun getTitles(): Flow<NetworkResult<List<TitleResponse>>> = flow {
        emit(safeApiCall { profileService.getTitles() })
    }.flowOn(Dispatchers.IO)

    fun getNationalitiesCode(): Flow<NetworkResult<List<NationalitiesCodeResponse>>> = flow {
        emit(safeApiCall { profileService.getNationalitiesCode() })
    }.flowOn(Dispatchers.IO)

    /**
     * Each collection sends the delete request again.
     */
    fun deleteAccount(password: String): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { profileService.deleteAccount(password) })
    }.flowOn(Dispatchers.IO)

    fun getPlateCategories(): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        emit(safeApiCall { profileService.getPlateCategories() })
    }.flowOn(Dispatchers.IO)

    fun getCodeByCategory(category: String): Flow<NetworkResult<List<PlateCategoryResponse>>> = flow {
        emit(safeApiCall { profileService.getCodeByCategory(category) })
    }.flowOn(Dispatchers.IO)

    fun getCountriesList(): Flow<NetworkResult<List<CountryResponse>>> = flow {
        emit(safeApiCall { profileService.getCountriesList() })
    }.flowOn(Dispatchers.IO)

    /**
     * The states of a country (a licence may be issued by a state); the guest's licensing auth
     * goes in the headers when there is one.
     */
    fun getCountryStatesList(licensingAuth: LicensingAuth?, countryCode: String): Flow<NetworkResult<CountryStatesResponse>> = flow {
        // toHeadersMap is called on the nullable licensingAuth without a safe call, so it is
        // declared on the nullable receiver and needs no null check here.
        emit(safeApiCall { profileService.getCountryStatesList(licensingAuth.toHeadersMap(), countryCode) })
    }.flowOn(Dispatchers.IO)

    fun clearProfileCache(): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { profileService.clearProfileCache() })
    }.flowOn(Dispatchers.IO)
}
