/*
 * Holds the guest fine-search screen as one immutable snapshot: text inputs, spinner choices,
 * lookup lists, loading and error flags, and sheet visibility. Updates go through build, which
 * seeds a Builder with every current value, lets the caller's block overwrite some of them, and
 * returns a new state. The receiver's val fields stay as they were.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.services.dao.salik.fines.GetFineSourcesResponse

/**
 * Every parameter has a default, so FinesGuestModeState() gives an empty starting screen: empty
 * strings, empty lists, false flags, and null errorApi and isOpenFinesNotFoundSheet.
 */
class FinesGuestModeState(
    val isUserLoggedIn: Boolean = false,
    val userType:String = "",
    val errorApi: String? = null,
    val isLoading: Boolean = false,
    val showTfnInfoSheet: Boolean = false,
    val plateNumberTF : String = "",
    val plateSourceSpinner : String = "",
    val plateCategorySpinner : String = "",
    val plateCodeSpinner : String = "",
    val drivingLicenceNumberTF : String = "",
    val drivingLicenceSourceSpinner: String = "",
    val trafficFileNumberTF: String = "",
    val fineNumberTF: String = "",
    val finesSourceList: List<GetFineSourcesResponse> = listOf(),
    val categoriesList: List<PlateCategoryResponse> = listOf(),
    var plateCodeList: List<PlateCategoryResponse> = listOf(),
    var fineSourceSpinner : String = "",
    val plateSourceList: List<GetFinePlateSource> = listOf(),
    val yearTF: String = "",
    val finesCount: GetFinesCountResponse = GetFinesCountResponse(),
    val isOpenFinesNotFoundSheet: Boolean? = null
) {

    /**
     * Example: state.build { isLoading = true } returns a new state where only isLoading differs;
     * every other field keeps the receiver's value because the Builder starts from it.
     */
    fun build(block: Builder.() -> Unit): FinesGuestModeState {
        // apply runs block with the new Builder as receiver and returns that Builder, so build()
        // sees the block's assignments.
        return Builder(this).apply(block).build()
    }

    /**
     * Each var starts from the matching field of state, so fields the block leaves alone carry
     * over. A new state field must be added here and in build(); otherwise each copy resets it to
     * its default.
     */
    class Builder(state: FinesGuestModeState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String? = state.errorApi
        var isLoading: Boolean = state.isLoading
        var showTfnInfoSheet: Boolean = state.showTfnInfoSheet
        var plateNumberTF: String = state.plateNumberTF
        var plateSourceSpinner: String = state.plateSourceSpinner
        var plateCategorySpinner: String = state.plateCategorySpinner
        var plateCodeSpinner: String = state.plateCodeSpinner
        var drivingLicenceNumberTF: String = state.drivingLicenceNumberTF
        var drivingLicenceSourceSpinner: String = state.drivingLicenceSourceSpinner
        var trafficFileNumberTF: String = state.trafficFileNumberTF
        var fineNumberTF: String = state.fineNumberTF
        /**
         * The list is passed by reference; this code makes no copy of it.
         */
        var finesSourceList: List<GetFineSourcesResponse> = state.finesSourceList
        var categoriesList: List<PlateCategoryResponse> = state.categoriesList
        var plateCodeList: List<PlateCategoryResponse> = state.plateCodeList
        var fineSourceSpinner: String = state.fineSourceSpinner
        var plateSourceList: List<GetFinePlateSource> = state.plateSourceList
        var yearTF: String = state.yearTF
        var finesCount: GetFinesCountResponse = state.finesCount
        /**
         * Nullable, so null can be kept as a third value besides true and false, matching the
         * state's default.
         */
        var isOpenFinesNotFoundSheet: Boolean? = state.isOpenFinesNotFoundSheet

        /**
         * Passes every builder field back by name with no checks, so whatever the block set ends
         * up in the new state.
         */
        fun build(): FinesGuestModeState {
            return FinesGuestModeState(
                isUserLoggedIn = isUserLoggedIn,
                userType = userType,
                errorApi = errorApi,
                isLoading = isLoading,
                showTfnInfoSheet = showTfnInfoSheet,
                plateNumberTF = plateNumberTF,
                plateSourceSpinner = plateSourceSpinner,
                plateCategorySpinner = plateCategorySpinner,
                plateCodeSpinner = plateCodeSpinner,
                drivingLicenceNumberTF = drivingLicenceNumberTF,
                drivingLicenceSourceSpinner = drivingLicenceSourceSpinner,
                trafficFileNumberTF = trafficFileNumberTF,
                fineNumberTF = fineNumberTF,
                finesSourceList = finesSourceList,
                categoriesList = categoriesList,
                plateCodeList = plateCodeList,
                fineSourceSpinner = fineSourceSpinner,
                plateSourceList = plateSourceList,
                yearTF = yearTF,
                finesCount = finesCount,
                isOpenFinesNotFoundSheet = isOpenFinesNotFoundSheet
            )
        }
    }
}
