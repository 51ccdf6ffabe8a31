/*
 * Copies each first name a flow emits into the view model's dashboard userName and into
 * UserManager.
 */
package com.cysaria.rtadubai

import com.cysaria.common.manager.usermanager.UserManager
import kotlinx.coroutines.flow.FlowCollector

internal class UserFirstNameCollector(
    private val model: MainViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model._uiState.value = model.uiState.value.build {
            this.userName = value
        }
        UserManager.getInstance().firstName = value
    }

}
