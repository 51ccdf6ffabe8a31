package com.cysaria.services.repository

import com.cysaria.common.dao.CodeDescriptionModel
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.BalanceGuestAccountRequest
import com.cysaria.services.dao.salik.BalanceGuestResponse
import com.cysaria.services.dao.salik.BalanceGuestVehiclePlateRequest
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.dao.salik.SalikPlate
import com.cysaria.services.dao.salik.SalikPlateLength
import com.cysaria.services.network.SalikService
import com.cysaria.services.salik.filter.TripsFiltersData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Salik lookups (countries, emirates, plate categories, codes and lengths) and
// guest balance queries, each emitted once from a flow running on the IO dispatcher.
class SalikRepository(val salikService:SalikService) : BaseApiResponse() {
    /**
     * Paid trips, pending trips and violations each keep their own filter state, so changing one
     * leaves the others untouched. Null means no filter has been set for that list.
     */
    private var paidTripsFiltersData: com.cysaria.services.salik.filter.TripsFiltersData? =null
    private var pendingTripsFilterData: com.cysaria.services.salik.filter.TripsFiltersData? = null
    private var violationFilterData: com.cysaria.services.salik.filter.TripsFiltersData? = null

    /**
     * Each flow here is cold, so every collect makes a fresh service call and emits exactly one
     * result. Caching or sharing would need to happen in the caller.
     */
    fun getSalikCountries():Flow<NetworkResult<List<CodeDescriptionModel>?>> = flow {
        emit(safeApiCall { salikService.getSalikCountries() })
    }.flowOn(Dispatchers.IO)
    fun getEmirates():Flow<NetworkResult<List<SalikIdDescriptionModel>?>> = flow {
        emit(safeApiCall { salikService.getEmirates() })
    }.flowOn(Dispatchers.IO)
    fun getPlateCategory():Flow<NetworkResult<List<SalikPlate>?>> = flow {
        emit(safeApiCall { salikService.getPlateCategory() })
    }.flowOn(Dispatchers.IO)
    fun getPlateCode():Flow<NetworkResult<List<SalikPlate>?>> = flow {
        emit(safeApiCall { salikService.getPlateCode() })
    }.flowOn(Dispatchers.IO)
    fun getPlateLength():Flow<NetworkResult<List<SalikPlateLength>?>> = flow {
        emit(safeApiCall { salikService.getPlateLength() })
    }.flowOn(Dispatchers.IO)
    /**
     * The request object is captured by the flow and read again on each collection.
     */
    fun getGuestBalanceByAccountID(accountRequest: BalanceGuestAccountRequest):Flow<NetworkResult<BalanceGuestResponse?>> = flow {
        emit(safeApiCall { salikService.getGuestBalanceByAccountID(accountRequest) })
    }.flowOn(Dispatchers.IO)
    fun getGuestBalanceByVehiclePlate(vehiclePlateRequest: BalanceGuestVehiclePlateRequest):Flow<NetworkResult<BalanceGuestResponse?>> = flow {
        emit(safeApiCall { salikService.getGuestBalanceByVehiclePlate(vehiclePlateRequest) })
    }.flowOn(Dispatchers.IO)


}
