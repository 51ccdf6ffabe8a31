/*
 * Renders the report form as one lazy-list item: a title, then the issue details, location, photo
 * and personal details sections from top to bottom, then a row with a draft button and a submit
 * button. The class implements the composable LazyItemScope extension function type, so an
 * instance can be passed directly as item content, and everything it draws comes from its
 * constructor values. The draft button writes through the view model and opens a bottom sheet
 * through openSheet. The submit button uploads documents and uses navController once the upload
 * callback supplies a reference number. Both buttons take their enabled flags from validation
 * fields on viewState.
 */
package com.cysaria.alharees.madinati.madinati_main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.alharees.madinati.madinati_main.components.MadinatiMainScreenBottomSheets
import com.cysaria.common.R
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.dao.MadinaTiSuccessArguments
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.getCurrentDateTimeInDubai
import com.cysaria.navigation.SuggestionReportsDirection

/**
 * viewState is held as a plain value, not a State, so the form shows the state this instance was
 * built with; a changed state needs a new instance.
 */
class MadinatiMainFormItemContent(
    private val viewState: MadinatiMainScreenViewState,
    private val openSheet: (MadinatiMainScreenBottomSheets) -> Unit,
    private val viewModel: MadinatiMainScreenViewModel,
    private val openMapSheet: () -> Unit,
    private val pagerState: PagerState,
    private val navController: NavController
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val stringy = stringResource(R.string.report_issue_title)
            // Keeps the theme's bodyBold style and overrides only the font size.
            val textStyle = RtaOneTheme.typography.bodyBold.copy(
                fontSize = 16.sp
            )
            Text(
                text = stringy,
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 24.dp,
                    end = 0.dp,
                    bottom = 8.dp
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = textStyle,
            )

            // Each section gets only the callbacks it uses: the location section gets the map
            // sheet opener, and the issue and personal details sections get the general sheet
            // opener.
            IssueDetailsView(
                viewState = viewState,
                openSheet = openSheet,
                viewModel = viewModel
            )
            SelectLocationView(
                viewState = viewState,
                openMapSheet = openMapSheet
            )
            AddPhotosSectionView(
                viewModel = viewModel,
                state = viewState
            )
            PersonalDetailSectionView(
                viewModel = viewModel,
                viewState = viewState,
                openSheet = openSheet
            )
            // The first padding argument is horizontal, so this gives 8dp on the left and right
            // and 16dp above and below.
            Row(
                modifier = Modifier.padding(8.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ActionButtonsRow(
                    buttonOneClick = {
                        if (viewState.isDraftSelected) {
                            // Editing a selected draft updates it in place, so the three-draft
                            // limit below is not checked on this path.
                            viewModel.updateDraft()
                            openSheet(
                                MadinatiMainScreenBottomSheets.DraftSuccessBottomSheet(
                                    pagerState
                                )
                            )
                        }
                        else {
                            // A new draft is only saved while fewer than three are stored
                            if (viewState.draftListDb.size < 3) {
                                viewModel.saveDraft()
                                openSheet(
                                    MadinatiMainScreenBottomSheets.DraftSuccessBottomSheet(
                                        pagerState
                                    )
                                )
                            } else {
                                // For example, with three drafts already stored the size 3 fails
                                // the check, so nothing is saved and only the not-allowed sheet
                                // opens.
                                openSheet(
                                    MadinatiMainScreenBottomSheets.NotAllowedBottomSheet
                                )
                            }
                        }
                    },
                    buttonOneTitle = stringResource(
                        if (viewState.isDraftSelected) {
                        // The label uses the same isDraftSelected flag as the click handler, so it
                        // names the action the button takes.
                        R.string.draft_save_changes
                        } else {
                            R.string.draft_save_as
                        }
                    ),
                    buttonTwoTitle = stringResource(R.string.common_submit_report),
                    buttonOneEnabled = viewState.isValidateForDraft,
                    buttonTwoEnabled = viewState.isValidateForSubmit,
                    buttonTwoClick = {
                        viewModel.uploadMadinatiDocuments {
                            // it is the reference number passed to the upload callback, and the
                            // date is read when the callback runs, not when submit is tapped.
                            val arguments = MadinaTiSuccessArguments(
                                referenceNo = it,
                                date = getCurrentDateTimeInDubai()
                            )
                            // Navigation happens only inside the upload callback, so it waits
                            // until that callback is invoked.
                            navController.navigate(
                                SuggestionReportsDirection.madinaTiSuccessNavigation(
                                    arguments
                                ).destination
                            )
                        }
                    }
                )
            }
        }
    }

}
