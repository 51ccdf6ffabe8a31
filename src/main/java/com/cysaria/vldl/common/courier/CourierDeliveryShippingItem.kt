/*
 * Wraps ShippingContent in a composable lazy-list item lambda, passing the driver state, view
 * model, scroll state and navigation controller through unchanged.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * The lambda captures these arguments when built, so ShippingContent receives the plain state
 * value given here rather than a live State holder.
 */
internal fun CourierDeliveryShippingItem(state : CourierDriverState,
                                         viewModel : CourierViewModel,
                                         scrollState : LazyListState,
                                         navController : NavController): @Composable LazyItemScope.() -> Unit =
    {

        ShippingContent(
            state = state,
            viewModel = viewModel,
            scrollState = scrollState,
            navController = navController
        )
    }
