/*
 * For each emitted user profile, replaces the view model's UI state with the state returned by
 * build(EmitProfileUpdate).
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.UserProfile

import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(private val viewModel: CourierViewModel) : FlowCollector<UserProfile?>
{
    override suspend fun emit(value: UserProfile?)
    {
        viewModel._uiState.value =
            viewModel.uiState.value.build(EmitProfileUpdate(value))
    }
}
