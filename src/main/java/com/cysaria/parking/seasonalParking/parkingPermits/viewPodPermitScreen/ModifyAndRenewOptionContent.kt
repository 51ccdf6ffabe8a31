/*
 * Renders the modify-and-renew options inside a caller's column as a full-width LazyColumn, padded
 * 16 dp top and bottom, that holds exactly one item. The view state and the secondary sheet flag
 * pass through untouched to ModifyAndRenewOptionItem.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ModifyAndRenewOptionContent(
    private val scope: ColumnScope,
    private val viewState: State<ViewPodPermitScreenViewState>,
    private val openSecondaryBottomSheet: MutableState<Boolean>
) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        with(scope){
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                item {
                    // this@with is the ColumnScope from scope, not the LazyItemScope of item. The
                    // same MutableState object is handed on, so the item and this class's caller
                    // share one flag.
                    with(ModifyAndRenewOptionItem(this@with,viewState,openSecondaryBottomSheet)) { Content() }
                }
            }

        }
    }
}
