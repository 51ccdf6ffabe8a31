/*
 * Renders the account-not-linked component as a lazy-list item, using the traffic file number from
 * the state captured at construction and the supplied callback.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.components.AccountNotLinked

class ManageVehicleAccountNotLinkedContent(
    private val viewState: ManageVehicleState,
    private val accountNotLinkedTFN: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The LazyItemScope receiver is not used here.
        AccountNotLinked(
            trafficFileNumber = viewState.trafficFileNumber,
            accountNotLinkedTFN = accountNotLinkedTFN
        )
    }
}
