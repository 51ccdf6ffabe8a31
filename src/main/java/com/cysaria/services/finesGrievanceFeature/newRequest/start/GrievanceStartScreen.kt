/*
 * Builds the start screen of the grievance flow in Jetpack Compose. It shows a titled screen with
 * a scrollable introduction and a list of terms, and two stacked action buttons stay fixed below
 * them. The public function only passes its three callbacks down through two private layers. The
 * screen keeps no state of its own apart from the scroll position. Back navigation is handed to
 * CommonScreen, and sizes come from GrievanceStartDimens.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.start

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsColumnLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R as ServicesR
import com.cysaria.services.salik.activeTag.manageVehicle.bodyRegularStyle
import com.cysaria.services.salik.activeTag.manageVehicle.semiBoldStyle

/**
 * Public entry point. It passes the callbacks through unchanged, and the preview renders the same
 * private content with empty lambdas.
 */
@Composable
fun GrievanceStartScreen(
    onClickApplyNewGrievance: () -> Unit,
    onClickCheckGrievanceButton: () -> Unit,
    onClickBackButton: () -> Unit,
) {

    GrievanceStartScreenContent(
        onClickApplyNewGrievance = onClickApplyNewGrievance,
        onClickCheckGrievanceButton = onClickCheckGrievanceButton,
        onClickBackButton = onClickBackButton
    )
}

@Composable
private fun GrievanceStartScreenContent(
    onClickApplyNewGrievance: () -> Unit,
    onClickCheckGrievanceButton: () -> Unit,
    onClickBackButton: () -> Unit,
) {

    CommonScreen(
        screenTitle = stringResource(R.string.grievance_title),
        containerColor = pure_white_color,
        onClickBackButton = onClickBackButton
    ) {

        GrievanceStartMainContent(
            onClickApplyNewGrievance = onClickApplyNewGrievance,
            onClickCheckGrievanceButton = onClickCheckGrievanceButton,
        )
    }
}

@Composable
private fun GrievanceStartMainContent(
    onClickApplyNewGrievance: () -> Unit,
    onClickCheckGrievanceButton: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        TopBottomSpacer()

        // weight(1f) gives the scroll area all the height left over after the two spacers and the
        // buttons. This keeps the buttons pinned at the bottom while only the text scrolls.
        ScrollableContent(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = GrievanceStartDimens.horizontalPadding,
                )
        )


        TopBottomSpacer()

        // The arguments are positional: the check-status callback comes first, then the
        // new-grievance one. Swapping them here would swap what the two buttons do.
        BottomActionsLayout(
            onClickCheckGrievanceButton,
            onClickApplyNewGrievance
        )
    }
}

@Composable
private fun ScrollableContent(
    modifier: Modifier = Modifier,
) {

    // The scroll modifier comes after the caller's weight and padding, so the viewport is the
    // weighted area. Inside it the height is unbounded, so the inner column's fillMaxSize only
    // sets its width.
    Box(
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BeforeStartSection()

            TermsConditionSection()
        }
    }
}

@Composable
private fun TopBottomSpacer() {

    // This grey band is drawn twice: once above the scroll area and once between it and the
    // buttons.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(GrievanceStartDimens.spacerHeight)
            .background(color = color_F6F6F6),
    )
}

@Composable
private fun BeforeStartSection() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The dimension's float value is truncated to an Int before styling, so a size of 16.5
        // would become 16.
        Text(
            text = stringResource(id = ServicesR.string.sta_before_start),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = GrievanceStartDimens.sectionTopPadding),
            style = semiBoldStyle(
                GrievanceStartDimens.titleFontSize.value.toInt(),
                pure_black_color,
            ),
        )

        Text(
            text = stringResource(id = R.string.grievance_note_title),
            modifier = Modifier
                .padding(top = GrievanceStartDimens.noteTopPadding)
                .fillMaxWidth(),
            style = bodyRegularStyle(
                GrievanceStartDimens.bodyFontSize.value.toInt(),
                pure_black_color,
            ),
        )
    }
}

@Composable
private fun TermsConditionSection() {

    // The context is read here because termsConditionList is not composable. It resolves strings
    // through Context.getString, and this runs again on each recomposition of this section.
    val context = LocalContext.current

    // Each term becomes its own card, in list order.
    termsConditionList(context).forEach { item ->
        SectionItem(item)
    }
}

/**
 * Returns exactly four term strings in a fixed order, so a new term needs a new resource lookup
 * added here.
 */
private fun termsConditionList(context: Context): List<String> {

    return listOf(
        context.getString(R.string.grievance_first_term),
        context.getString(R.string.grievance_second_term),
        context.getString(R.string.grievance_third_term),
        context.getString(R.string.grievance_fourth_term),
    )
}

@Composable
private fun SectionItem(item: String) {

    // Modifier order matters here. The first padding comes before the background, so it acts as a
    // gap between cards. The second padding comes after it and insets the text inside the grey
    // rounded card. Swapping them would paint grey under the gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = GrievanceStartDimens.itemTopPadding,
            )
            .background(
                color = color_F6F6F6,
                shape = RoundedCornerShape(GrievanceStartDimens.cornerRadius)
            )
            .padding(
                all = GrievanceStartDimens.itemPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = item,
            style = bodyRegularStyle(
                GrievanceStartDimens.bodyFontSize.value.toInt(),
                color_53565A,
            ),
        )
    }
}

@Composable
private fun BottomActionsLayout(
    onClickCheckGrievanceButton: () -> Unit,
    onClickApplyNewGrievance: () -> Unit
) {

    // The positive button starts a new grievance and the negative button opens the status check.
    BottomActionsColumnLayout(
        positiveButtonTitle = stringResource(R.string.new_grievance_button_title),
        negativeButtonTitle = stringResource(R.string.check_grievance_status_button_title),
        onClickPositiveButton = onClickApplyNewGrievance,
        onClickNegativeButton = onClickCheckGrievanceButton
    )
}

/**
 * Renders the private content with no-op callbacks, which also skips the public wrapper.
 */
@Composable
@Preview(showBackground = true)
private fun GrievanceStartScreen_DefaultPreview() {

    GrievanceStartScreenContent(
        onClickApplyNewGrievance = {},
        onClickCheckGrievanceButton = {},
        onClickBackButton = {},
    )
}
