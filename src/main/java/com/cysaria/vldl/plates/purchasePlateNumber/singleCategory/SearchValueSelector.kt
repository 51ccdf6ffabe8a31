/*
 * Reads searchValue from a SingleCategoryStates, for use as a selector function.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.singleCategory

internal object SearchValueSelector : (SingleCategoryStates) -> String {
    override fun invoke(state: SingleCategoryStates): String = state.searchValue
}
