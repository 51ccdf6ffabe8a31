/*
 * Collects locale strings and copies each into uiState.currentLocale. BookAppointmentSlotCollector
 * later reads that value to pick the appointment title language.
 */
package com.cysaria.vldl.common.identityverification

import kotlinx.coroutines.flow.FlowCollector

class LocaleUpdateCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<String> {
    override suspend fun emit(currentLocale: String) {
        viewModel._uiState.value =
            viewModel.uiState.value.build {
                this.currentLocale = currentLocale
            }
    }
}
