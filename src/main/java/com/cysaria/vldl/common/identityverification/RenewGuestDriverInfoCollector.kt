/*
 * Handles the renew-driver info result. On success, the raw data model is persisted and the
 * driver's name, photo, license number and expiry go to DriverManager. The view model then
 * receives the expiry, fines, blockers and eye-test data. Any other result goes to
 * performGetDriverFailure with its message.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class RenewGuestDriverInfoCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<RenewDriverInfoResponse>> {

    override suspend fun emit(results: NetworkResult<RenewDriverInfoResponse>) {
        when (results) {
            is NetworkResult.Success -> {
                // Persists results.dataModel, while the later calls read the parsed results.data,
                // and any missing field reaches them as null.
                viewModel.rtaDataStore.setDriverInfoData(results.dataModel)
                val driverInfo = results.data?.driverInfo
                DriverManager.setDriverLicenseInfo(
                    driverInfo?.fullName,
                    results.data?.photo?.content,
                    driverInfo?.licenseNumber,
                    driverInfo?.expiryDate
                )
                viewModel.performGetDriverSuccess(
                    driverInfo?.expiryDate,
                    results.data?.violations?.fines,
                    results.data?.violations?.blockers,
                    results.data?.customerEyeTest
                )
            }
            else -> viewModel.performGetDriverFailure(results.message)
        }
    }
}
