/*
 * Click handler whose invocation performs no action and returns immediately.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

private object BottomActionOnClick1 : () -> Unit {
    override fun invoke() {}
}
