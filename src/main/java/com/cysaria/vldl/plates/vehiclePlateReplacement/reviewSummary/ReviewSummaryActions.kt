/*
 * Bundles the review screen's back, next, right-action and terms-toggle callbacks.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

data class ReviewSummaryActions(
    val onBack: () -> Unit,
    val onNext: () -> Unit,
    val onRightAction: () -> Unit,
    val onTermsAccepted: (Boolean) -> Unit
)
