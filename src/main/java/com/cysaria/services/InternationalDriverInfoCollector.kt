/*
 * Handles each international driver info result. The loader is hidden first. A successful result
 * with no fines or blockers navigates straight to the personal information step. When fines or
 * blockers exist, it shows the violation sheet and records the driver's photo and name in
 * DriverManager. Any result other than Success is ignored once the loader is hidden.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.InternationalLicenseServiceStep

import kotlinx.coroutines.flow.FlowCollector

class InternationalDriverInfoCollector(
    private val viewModel: ServicesViewModel,
    private val responseStartJourney: ResponseStartJourney
) : FlowCollector<NetworkResult<ViolationsInfo>> {
    override suspend fun emit(value: NetworkResult<ViolationsInfo>) {
        viewModel.showHideLoader(false)
        when (value) {
            is NetworkResult.Success -> {
                val data = value.dataModel
                if (data.hasNoFinesAndBlockersViolations) {
                    // The start-journey response goes to the navigation call together with the
                    // step.
                    viewModel.internationalDrivingLicenseMainScreenNavRoute.get().navigateTo(
                        viewModel.navController,
                        InternationalLicenseServiceStep.PersonalInformation.step,
                        responseStartJourney
                    )
                } else {
                    viewModel._uiState.value = viewModel.uiState.value.build(
                        BuildViolationInfoAction(data)
                    )
                    // If photo or its content is null, toString() stores the text "null".
                    DriverManager.instance.driverPhoto = responseStartJourney.photo?.content.toString()
                    DriverManager.instance.driverFullName = responseStartJourney.customerInfo?.fullName
                }
            }
            else -> {}
        }
    }
}
