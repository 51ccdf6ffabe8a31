/*
 * Holds one snapshot of payment plan data: login and user info, the chosen plan and its dates, the
 * fetched card types, vehicle lists, loading and error flags, and terms acceptance. Updates go
 * through build, which copies every current value into a Builder, lets the caller's block reassign
 * any of them, and returns a new instance. The source instance keeps its values. Its var fields
 * can still be changed in place, and build does not do that.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import com.cysaria.common.dao.SeasonalParkingVehiclesList
import com.cysaria.parking.dao.parking.GetSeasonalCardTypesResponse

/**
 * The defaults form the initial state: not logged in, plan Second, empty lists, and null
 * remote-error fields. selectedVehicle starts as an empty non-null vehicle, not null.
 */
class SeasonalPaymentPlanState(
    val isUserLoggedIn: Boolean = false,
    val userType : String = "",
    var errorApi : String = "",
    var loader : Boolean = false,
    val selectedPlan: PaymentPlanTypes = PaymentPlanTypes.Second,
    val planStartDate: String = "",
    val planExpiryDate: String = "",
    val paymentPlans : GetSeasonalCardTypesResponse = GetSeasonalCardTypesResponse(),
    val isDisplayPaymentSummarySheet : Boolean = false,
    val seasonalParkingVehiclesList: List<SeasonalParkingVehiclesList> = emptyList(),
    val selectedVehicle: SeasonalParkingVehiclesList? = SeasonalParkingVehiclesList(),
    var selectedVehiclesList: List<SeasonalParkingVehiclesList> = emptyList(),
    var isLoading : Boolean = false,
    val isError : Boolean = false,
    val isRemoteErrorSheetVisible : Boolean ?= null,
    var remoteErrorMessage : String ?= null,
    val recentDeleteVehicle : SeasonalParkingVehiclesList ?= null,
    val acceptTermsConditions: Boolean = false,
    val permitCategory : String = "",
    val trafficFileNumber : String = ""
) {
    /**
     * For example, state.build { loader = true } returns a copy that differs only in loader. Any
     * field the block leaves alone keeps the value it had in state.
     */
    fun build(block: Builder.() -> Unit): SeasonalPaymentPlanState = Builder(this).apply(block).build()
    /**
     * Each builder field starts from the matching field of the given state, so a block only needs
     * to assign what changes.
     */
    class Builder(state: SeasonalPaymentPlanState) {
       var isUserLoggedIn : Boolean = state.isUserLoggedIn
        var userType : String = state.userType
        var errorApi : String = state.errorApi
        var loader : Boolean = state.loader
        var selectedPlan : PaymentPlanTypes = state.selectedPlan
        var planStartDate: String = state.planStartDate
        var planExpiryDate: String = state.planExpiryDate
        var paymentPlans : GetSeasonalCardTypesResponse = state.paymentPlans
        var isDisplayPaymentSummarySheet : Boolean = state.isDisplayPaymentSummarySheet
        var seasonalParkingVehiclesList : List<SeasonalParkingVehiclesList> = state.seasonalParkingVehiclesList
        var selectedVehicle : SeasonalParkingVehiclesList? = state.selectedVehicle
        var selectedVehiclesList : List<SeasonalParkingVehiclesList> = state.selectedVehiclesList
        var isLoading : Boolean = state.isLoading
        var isError : Boolean = state.isError
        var isRemoteErrorSheetVisible : Boolean ?= state.isRemoteErrorSheetVisible
        var remoteErrorMessage : String ?= state.remoteErrorMessage
        var recentDeleteVehicle : SeasonalParkingVehiclesList ?= state.recentDeleteVehicle
        var acceptTermsConditions : Boolean = state.acceptTermsConditions
        var permitCategory : String = state.permitCategory
        var trafficFileNumber : String = state.trafficFileNumber
        // Arguments are passed by position, so they must follow the constructor's parameter order.
        // Many neighbours share a type (String, Boolean), so a swapped pair would still compile
        // and silently mix values.
        fun build(): SeasonalPaymentPlanState =
            SeasonalPaymentPlanState(
            isUserLoggedIn,
            userType,
            errorApi,
            loader,
            selectedPlan,
            planStartDate,
            planExpiryDate,
            paymentPlans,
            isDisplayPaymentSummarySheet,
            seasonalParkingVehiclesList,
            selectedVehicle,
            selectedVehiclesList,
            isLoading,
            isError,
            isRemoteErrorSheetVisible,
            remoteErrorMessage,
            recentDeleteVehicle,
            acceptTermsConditions,
            permitCategory,
            trafficFileNumber
        )

    }
}
