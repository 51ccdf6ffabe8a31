/*
 * Holds a snapshot of the docs screen with read-only properties: selection flags, login and user
 * type, the document lists and their counts, loading and error flags, the traffic file number and
 * the card lists. To change it, call build(block). It seeds a Builder with every current value,
 * lets the block reassign only the fields it needs, and returns a new MyDocsState, leaving the
 * original unchanged. A new field must be added to the constructor, the Builder vars and
 * Builder.build() so that it survives a copy.
 */
package com.cysaria.docs

import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardsResponse
import com.cysaria.docs.dao.DocData

/**
 * Defaults describe a fresh screen: only licenseSelected is true, the document lists start empty
 * rather than null, and the three counts and isRemoteErrorSheetVisible start as null.
 */
class MyDocsState constructor(
    val licenseSelected: Boolean = true,
    val vehicleSelected: Boolean = false,
    val parkingSelected: Boolean = false,
    val plateSelected: Boolean = false,
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    val vehicleLicense: List<DocData>? = emptyList(),
    val drivingLicense: List<DocData>? = emptyList(),
    val plateOwnerShip: List<DocData>? = emptyList(),
    val isLoading: Boolean = false,
    val drivingLicenseCount: Int? = null,
    val plateOwnershipCertificateCount: Int? = null,
    val vehicleLicenseCount: Int? = null,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val trafficFileNumber: String = "",
    val isSupportingSamsungWallet: Boolean = false,
    val seasonalCardList: List<SeasonalCardsResponse> = emptyList(),
    val podCardsList: List<PodPermitCardObject> = emptyList(),
) {
    /**
     * Mutable copy of a state. Each var starts from the matching property of the given state, so
     * fields the caller does not touch keep their values.
     */
    class Builder(state: MyDocsState) {
        var licenseSelected = state.licenseSelected
        var vehicleSelected = state.vehicleSelected
        var parkingSelected = state.parkingSelected
        var plateSelected = state.plateSelected
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var vehicleLicense = state.vehicleLicense
        var drivingLicense = state.drivingLicense
        var plateOwnerShip = state.plateOwnerShip
        var isLoading = state.isLoading
        var drivingLicenseCount = state.drivingLicenseCount
        var plateOwnershipCertificateCount = state.plateOwnershipCertificateCount
        var vehicleLicenseCount = state.vehicleLicenseCount
        var remoteErrorMessage = state.remoteErrorMessage
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isError = state.isError
        var trafficFileNumber = state.trafficFileNumber
        var isSupportingSamsungWallet = state.isSupportingSamsungWallet
        var seasonalCardList = state.seasonalCardList
        var podCardsList = state.podCardsList

        /**
         * Reads the vars as they are when called, so assignments made afterwards affect only later
         * builds.
         */
        fun build() = MyDocsState(
            licenseSelected = licenseSelected,
            vehicleSelected = vehicleSelected,
            parkingSelected = parkingSelected,
            plateSelected = plateSelected,
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            vehicleLicense = vehicleLicense,
            drivingLicense = drivingLicense,
            plateOwnerShip = plateOwnerShip,
            isLoading = isLoading,
            drivingLicenseCount = drivingLicenseCount,
            plateOwnershipCertificateCount = plateOwnershipCertificateCount,
            vehicleLicenseCount = vehicleLicenseCount,
            remoteErrorMessage = remoteErrorMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            trafficFileNumber = trafficFileNumber,
            isSupportingSamsungWallet = isSupportingSamsungWallet,
            seasonalCardList = seasonalCardList,
            podCardsList = podCardsList,
        )
    }

    fun build(block: Builder.() -> Unit): MyDocsState {
        // For example, state.build { isLoading = true } returns a new state that differs only in
        // isLoading, while state keeps its old value.
        return Builder(this).apply(block).build()
    }
}
