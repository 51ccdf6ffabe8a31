/*
 * Runs one concurrent request in lookUpScope for each vehicle look-up kind in apiCalls, then
 * merges the results into a single VehicleTypesResponseModel. Successful lists fill their fields.
 * The earliest failure, in the order categories, colors, years, makes, models, becomes a
 * CombinedApiResult.Error that still carries the partial model.
 */
package com.cysaria.services.repository

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.activateTag.CombinedApiResult
import com.cysaria.services.dao.salik.activateTag.VehicleTypesResponseModel
import com.cysaria.services.salik.activeTag.components.VehicleLookUpTypes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun SalikRepository.fetchCombinedVehicleLookUpDataCoroutine(
    apiCalls: Set<VehicleLookUpTypes>,
    lookUpScope: CoroutineScope
): CombinedApiResult<VehicleTypesResponseModel> {
    // Any exception other than cancellation, thrown while starting or awaiting the calls, becomes
    // an error with no partial data.
    return try {
        val categoriesDeferred =
            if (apiCalls.contains(VehicleLookUpTypes.Categories)) {
                // A kind missing from apiCalls gets a null Deferred, so its field stays null and
                // it can never count as an error.
                lookUpScope.async {
                    safeApiCall { salikService.getVehicleCategories() }
                }
            } else {
                null
            }

        val colorsDeferred = if (apiCalls.contains(VehicleLookUpTypes.Colors)) {
            lookUpScope.async {
                safeApiCall { salikService.getVehicleColor() }
            }
        } else {
            null
        }

        val yearsDeferred = if (apiCalls.contains(VehicleLookUpTypes.Years)) {
            lookUpScope.async {
                // Years come from the repository's own fetchVehicleYears, not directly from
                // salikService.
                safeApiCall { fetchVehicleYears() }
            }
        } else {
            null
        }

        val makesDeferred = if (apiCalls.contains(VehicleLookUpTypes.Makes)) {
            lookUpScope.async {
                safeApiCall { salikService.getVehicleMake() }
            }
        } else {
            null
        }

        val modelsDeferred = if (apiCalls.contains(VehicleLookUpTypes.Models)) {
            lookUpScope.async {
                safeApiCall {
                    salikService.getVehicleModel()
                }
            }
        } else {
            null
        }

        // Every request is started before the first await, so they run in parallel. Awaiting in
        // sequence only fixes the order in which results are read.
        val categories = categoriesDeferred?.await()
        val colors = colorsDeferred?.await()
        val years = yearsDeferred?.await()
        val makes = makesDeferred?.await()
        val models = modelsDeferred?.await()

        // The pairs keep a fixed order, so the find below picks the earliest failing kind. For
        // example, if colors and models both fail, the colors error is reported.
        val results = listOfNotNull(
            categories?.let { it to "getVehicleCategories" },
            colors?.let { it to "getVehicleColor" },
            years?.let { it to "getVehicleYear" },
            makes?.let { it to "getVehicleMake" },
            models?.let { it to "getVehicleModel" })

        // A field is filled only when its call returned NetworkResult.Success. Skipped or failed
        // calls leave it null.
        val result = VehicleTypesResponseModel(
            vehicleCategoryList = (categories as? NetworkResult.Success)?.data,
            vehicleColorsList = (colors as? NetworkResult.Success)?.data,
            vehicleYearList = (years as? NetworkResult.Success)?.data,
            vehicleMakeList = (makes as? NetworkResult.Success)?.data,
            vehicleModelList = (models as? NetworkResult.Success)?.data
        )

        // Check for errors and handle them
        val firstError = results.find { it.first is NetworkResult.Error<*> }

        if (firstError !== null && firstError.first is NetworkResult.Error<*>) {
            CombinedApiResult.Error(
                errorEntity = (firstError.first as NetworkResult.Error<*>).asErrorEntity(),
                partialData = result
            )
        } else {
            CombinedApiResult.Success(result)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CombinedApiResult.Error(
            errorEntity = ErrorEntity(errorMessage = e.localizedMessage ?: ""),
            partialData = null
        )
    }
}
