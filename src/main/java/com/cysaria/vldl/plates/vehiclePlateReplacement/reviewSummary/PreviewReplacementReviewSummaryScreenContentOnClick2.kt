/*
 * Click handler that likewise does nothing whenever it is invoked.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

private object PreviewReplacementReviewSummaryScreenContentOnClick2 : () -> Unit {
    override fun invoke() {}
}
