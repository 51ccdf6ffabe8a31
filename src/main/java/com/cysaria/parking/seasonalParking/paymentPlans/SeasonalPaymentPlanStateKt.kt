/*
 * Extension functions that read a SeasonalPaymentPlanState for the payment step. One decides
 * whether paying is allowed, and the other builds the SeasonalParkingPaymentOptionArguments sent
 * onward. Category, symbol, type ID, plan dates, selected vehicles and traffic file number are
 * copied across unchanged, while duration and fee depend on selectedPlan.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import com.cysaria.common.dao.SeasonalParkingPaymentOptionArguments

/**
 * True only when at least one vehicle is selected, the terms are accepted and nothing is loading;
 * if any of the three fails, paying is disabled.
 */
fun SeasonalPaymentPlanState.toEnablePayButton(): Boolean {
    return this.selectedVehiclesList.isNotEmpty() && this.acceptTermsConditions && !this.isLoading
}
/**
 * flowType is left empty here; the plan index picks which entry of typeDurationsList supplies
 * duration and fees.
 */
fun SeasonalPaymentPlanState.toSeasonalParkingPaymentOptionArguments(): SeasonalParkingPaymentOptionArguments {
    return SeasonalParkingPaymentOptionArguments(
        flowType = "",
        category = this.permitCategory,
        symbols = this.paymentPlans.typeSymbol,
        cardType = this.paymentPlans.typeID.toInt(),
        cardDuration = when (selectedPlan) {
            // A plan past the end of typeDurationsList, e.g. Four when only three entries exist,
            // makes getOrNull return null, so the duration becomes 0 rather than throwing.
            PaymentPlanTypes.First -> {
                paymentPlans.typeDurationsList.getOrNull(0)?.durationDisc?.toInt() ?: 0
            }
            PaymentPlanTypes.Second -> {
                paymentPlans.typeDurationsList.getOrNull(1)?.durationDisc?.toInt() ?: 0
            }
            PaymentPlanTypes.Third -> {
                paymentPlans.typeDurationsList.getOrNull(2)?.durationDisc?.toInt() ?: 0
            }
            PaymentPlanTypes.Four -> {
                paymentPlans.typeDurationsList.getOrNull(3)?.durationDisc?.toInt() ?: 0
            }
        },
        cardFees = when (selectedPlan) {
            // Same position lookup for the fee, which falls back to 0.0 for a missing entry.
            PaymentPlanTypes.First -> {
                paymentPlans.typeDurationsList.getOrNull(0)?.durationFees ?: 0.0
            }
            PaymentPlanTypes.Second -> {
                paymentPlans.typeDurationsList.getOrNull(1)?.durationFees ?: 0.0
            }
            PaymentPlanTypes.Third -> {
                paymentPlans.typeDurationsList.getOrNull(2)?.durationFees ?: 0.0
            }
            PaymentPlanTypes.Four -> {
                paymentPlans.typeDurationsList.getOrNull(3)?.durationFees ?: 0.0
            }
        },
        cardStartDate = planStartDate,
        cardExpiryDate = planExpiryDate,
        platesDetails = selectedVehiclesList,
        permitNumber = trafficFileNumber,
    )
}
