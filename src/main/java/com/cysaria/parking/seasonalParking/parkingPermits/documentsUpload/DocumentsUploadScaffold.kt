/*
 * Lays out the documents-upload screen as a Scaffold with a tinted background. TopBarContent
 * builds the top bar from the arguments and nav controller. ScreenBody fills the content slot from
 * the view model, sheet opener, dirty value and observed state.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.ui.theme.color_F6F6F6

internal class DocumentsUploadScaffold(
    private val argument: EmirateIdPermitDetailArguments,
    private val navController: NavController,
    private val viewModel: DocumentsUploadViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val dirty: Int,
    private val state: State<DocumentsState>
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val backgroundColor = color_F6F6F6
        // The content lambda passes the Scaffold's inner padding on to ScreenBody. Both helper
        // objects are created anew inside their lambdas each time those slots compose.
        Scaffold(
            topBar = { TopBarContent(argument, navController)() },
            backgroundColor = backgroundColor,
            content = { ScreenBody(
                viewModel,
                navController,
                openSheet,
                argument,
                dirty,
                state
            )(it) }
        )
    }
}
