/*
 * Holds the Customise Dashboard screen's state and derives changed copies of it: build copies
 * every field into a Builder, runs the caller's block to reassign some of them, and makes a new
 * state from the result.
 */
package com.cysaria.dashboard.customise

import com.cysaria.common.dao.CategoryItem

/**
 * A state class that holds the UI state of the Customise Dashboard screen.
 */
class CustomiseDashboardState(
    var errorApi: String = "",
    var loader: Boolean = false,
    val categoryList: List<CategoryItem>? = emptyList(),
    val firstTimeScreenVisibility: Boolean? = null,
    val isRemoteErrorSheetVisible: Boolean? = null,
) {
    /**
     * Fields the block leaves alone keep the receiver's values; for example, setting only loader =
     * true copies errorApi, categoryList and both visibility flags unchanged, and the receiver
     * itself is not modified.
     */
    inline fun build(block: CustomiseDashboardState.Builder.() -> Unit): CustomiseDashboardState {
        return CustomiseDashboardState.Builder(this).apply(block).build()
    }

    class Builder(state: CustomiseDashboardState) {
        var errorApi = state.errorApi
        var loader = state.loader
        var categoryList = state.categoryList
        var firstTimeScreenVisibility = state.firstTimeScreenVisibility
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible

        fun build(): CustomiseDashboardState {
            return CustomiseDashboardState(
                errorApi = errorApi,
                loader = loader,
                categoryList = categoryList,
                firstTimeScreenVisibility = firstTimeScreenVisibility,
                isRemoteErrorSheetVisible = isRemoteErrorSheetVisible
            )
        }
    }
}
