/*
 * Passes the SelectBuyerForSellVehicleRequest to the repository's service unchanged and returns
 * whatever that call yields.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectBuyerForSellVehicleRequest

internal suspend fun selectBuyerForChangeVehicle(
    repository: VLDLCommonRepository,
    selectBuyerForSellVehicle: SelectBuyerForSellVehicleRequest
) = repository.service.selectBuyerForChangeVehicle(selectBuyerForSellVehicle)
