/*
 * Holds the values the more-dashboard screen shows and produces changed copies of them. Calling
 * build on a state seeds a Builder with every field of that state, runs the caller's block to
 * reassign chosen fields, and constructs a new state, so any field the block leaves alone carries
 * over unchanged. Only errorApi and loader can also be changed in place on an existing state.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.dashboard.data.MoreDashboardService
import com.cysaria.dashboard.data.MoreServiceType

/**
 * This is a plain class, not a data class, so it has no generated copy or equals, and two states
 * with the same values compare unequal. The defaults describe a fresh screen with empty lists and
 * blank or null values. One exception is driverLicenseStatus, which starts as
 * BottomSheetType.Error instead of null.
 */
class MoreDashboardState(
    val isUserLoggedIn: Boolean? = null,
    val usertType: String = "",
    var errorApi: String = "",
    var loader: Boolean = false,
    val services: List<MoreDashboardService>? = emptyList(),
    val errorDelink: String = "",
    val isShowSuccessBottomSheet: Boolean? = null,
    val activeTicketList: List<ActiveTicketResponse> = emptyList(),
    val trafficFileNumber: String? = null,
    val isLinkedToSalik: Boolean? = null,
    val fineBalance: String? = null,
    val parkingBalance: String? = null,
    val salikBalance: String? = null,
    val vlExpireDate: String? = null,
    val dlExpireDate: String? = null,
    val vehicleLicenseStatus: BottomSheetType? = null,
    val driverLicenseStatus: BottomSheetType = BottomSheetType.Error,
    val plateCode: String? = null,
    val plateName: String? = null,
    val plateNumber: String? = null,
    val errorActionTypeList: ArrayList<MoreServiceType> = arrayListOf(),
    val driverLicenseId: String? = null,
    val accountSalikId: String? = null,
    val reportDescriptionCount: String = "",

    ) {
    /**
     * For example, state.build { loader = true } returns a new state whose fields match state in
     * every way except loader. The receiver itself is left untouched.
     */
    fun build(block: Builder.() -> Unit): MoreDashboardState = Builder(this).apply(block).build()
    /**
     * Any field added to the constructor needs a matching Builder property and a matching argument
     * in build(). Otherwise every build call quietly resets that field to its constructor default.
     */
    class Builder(state: MoreDashboardState) {
        var isUserLoggedIn: Boolean? = state.isUserLoggedIn
        var usertType: String = state.usertType
        var errorApi: String = state.errorApi
        var loader: Boolean = state.loader
        var services: List<MoreDashboardService>? = state.services
        var errorDelink: String = state.errorDelink
        var isShowSuccessBottomSheet: Boolean? = state.isShowSuccessBottomSheet
        var activeTicketList: List<ActiveTicketResponse> = state.activeTicketList
        var trafficFileNumber: String? = state.trafficFileNumber
        var isLinkedToSalik: Boolean? = state.isLinkedToSalik
        var fineBalance: String? = state.fineBalance
        var parkingBalance: String? = state.parkingBalance
        var salikBalance: String? = state.salikBalance
        var vlExpireDate: String? = state.vlExpireDate
        var dlExpireDate: String? = state.dlExpireDate
        var vehicleLicenseStatus: BottomSheetType? = state.vehicleLicenseStatus
        var driverLicenseStatus: BottomSheetType = state.driverLicenseStatus
        var plateCode: String? = state.plateCode
        var plateNumber: String? = state.plateNumber
        // This copies the reference, not the list. Old and new states share one ArrayList unless
        // the block assigns a new list, so adding to it in place changes both.
        var errorActionTypeList: ArrayList<MoreServiceType> = state.errorActionTypeList
        var driverLicenseId: String? = state.driverLicenseId
        var accountSalikId: String? = state.accountSalikId
        var plateName: String? = state.plateName
        var reportDescriptionCount: String = state.reportDescriptionCount
        // Named arguments let the property order here differ from the constructor's without mixing
        // up values.
        fun build(): MoreDashboardState = MoreDashboardState(
            isUserLoggedIn = isUserLoggedIn,
            usertType = usertType,
            errorApi = errorApi,
            loader = loader,
            services = services,
            errorDelink = errorDelink,
            isShowSuccessBottomSheet = isShowSuccessBottomSheet,
            activeTicketList = activeTicketList,
            trafficFileNumber = trafficFileNumber,
            isLinkedToSalik = isLinkedToSalik,
            fineBalance = fineBalance,
            parkingBalance = parkingBalance,
            salikBalance = salikBalance,
            vlExpireDate = vlExpireDate,
            dlExpireDate = dlExpireDate,
            vehicleLicenseStatus = vehicleLicenseStatus,
            driverLicenseStatus = driverLicenseStatus,
            plateCode = plateCode,
            plateNumber = plateNumber,
            errorActionTypeList = errorActionTypeList,
            driverLicenseId = driverLicenseId,
            accountSalikId = accountSalikId,
            plateName = plateName,
            reportDescriptionCount = reportDescriptionCount
        )
    }
}
