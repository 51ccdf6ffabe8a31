/*
 * Receives the new checked Boolean, ignores it and performs no action.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

private object PreviewReplacementReviewSummaryScreenContentOnCheckedChange : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {}
}
