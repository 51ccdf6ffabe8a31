/*
 * Renders the body of the review-application bottom sheet for whichever sheet is current. Only the
 * terms-and-conditions sheet draws anything; every other sheet value renders nothing. That sheet
 * picks its bullet text from string resources by matching the apply type against the name of
 * ApplyType.POD and the category against PODPermitType codes. When the type is not POD, it falls
 * back to the senior terms. Pressing confirm first closes the sheet and then calls the view
 * model's continue step.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.parking.R
import com.cysaria.parking.common.TermsConditionSection
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import com.cysaria.parking.utils.ApplyType

/**
 * Dispatches on the current sheet value. The type and category strings pass through unchanged,
 * because the terms sheet compares them by exact, case-sensitive equality.
 */
@Composable
internal fun ReviewApplicationSheetContent(
    currentScreen: ReviewApplicationSheets,
    closeSheet: () -> Unit,
    viewState: ReviewApplicationState,
    viewModel: ReviewApplicationViewModel,
    type:String,
    category:String
) {
    when (currentScreen) {
        is ReviewApplicationSheets.TermsCondition -> {
            // The click handler requests the sheet's closing before telling the view model to
            // continue, so both happen on a single press, in that order.
            TermsConditionSheetContent(
                sheetType = type,
                sheetCategorie = category,
                onClick = {
                    closeSheet()
                    viewModel.continueFromTermSheetBtn()
                })
        }
        else -> {}
    }
}

/**
 * Lays out a short centered bar, then a terms section chosen by type and category, then a confirm
 * button, stacked top-down on a light background.
 */
@Composable
private fun TermsConditionSheetContent(
    sheetType: String = "",
    sheetCategorie: String = "",
    onClick:() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color_F6F6F6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Row centers a 32 by 3 dp bar, pushed 16 dp down from the top edge, across the full
        // sheet width.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The comparison uses the enum constant's name, so only a type string exactly equal to
        // "POD" takes this branch.
        if (sheetType == ApplyType.POD.name) {
            // This when has no subject, so the categories are checked in order and the first
            // matching code wins. The rehabilitation and tourist lists have four bullets each;
            // medical, temporary and permanent have five each. A POD request whose category
            // matches none of these codes gets an empty list, so the section shows its title and
            // description with no bullets.
            val content = when {
                sheetCategorie == PODPermitType.REHABILIATION_CENTRE.code -> {
                    listOf(
                        stringResource(id = R.string.terms_and_conditions_pod_rehabilitation_1),
                        stringResource(id = R.string.terms_and_conditions_pod_rehabilitation_2),
                        stringResource(id = R.string.terms_and_conditions_pod_rehabilitation_3),
                        stringResource(id = R.string.terms_and_conditions_pod_rehabilitation_4)
                    )
                }

                sheetCategorie == PODPermitType.SPECIAL_MEDICAL_CASE.code -> {
                    listOf(
                        stringResource(id = R.string.terms_and_conditions_pod_medical_1),
                        stringResource(id = R.string.terms_and_conditions_pod_medical_2),
                        stringResource(id = R.string.terms_and_conditions_pod_medical_3),
                        stringResource(id = R.string.terms_and_conditions_pod_medical_4),
                        stringResource(id = R.string.terms_and_conditions_pod_medical_5)
                    )
                }

                sheetCategorie == PODPermitType.TEMPOROTY_PARKING_PERMIT.code -> {
                    listOf(
                        stringResource(id = R.string.terms_and_conditions_pod_temporary_1),
                        stringResource(id = R.string.terms_and_conditions_pod_temporary_2),
                        stringResource(id = R.string.terms_and_conditions_pod_temporary_3),
                        stringResource(id = R.string.terms_and_conditions_pod_temporary_4),
                        stringResource(id = R.string.terms_and_conditions_pod_temporary_5)
                    )
                }

                sheetCategorie == PODPermitType.TOURIST_PARKING.code -> {
                    listOf(
                        stringResource(id = R.string.terms_and_conditions_pod_tourist_1),
                        stringResource(id = R.string.terms_and_conditions_pod_tourist_2),
                        stringResource(id = R.string.terms_and_conditions_pod_tourist_3),
                        stringResource(id = R.string.terms_and_conditions_pod_tourist_4)
                    )
                }

                sheetCategorie == PODPermitType.PERMENANT_PARKING.code -> {
                    listOf(
                        stringResource(id = R.string.terms_and_conditions_pod_permanent_1),
                        stringResource(id = R.string.terms_and_conditions_pod_permanent_2),
                        stringResource(id = R.string.terms_and_conditions_pod_permanent_3),
                        stringResource(id = R.string.terms_and_conditions_pod_permanent_4),
                        stringResource(id = R.string.terms_and_conditions_pod_permanent_5)
                    )
                }

                else -> emptyList()
            }
            // The POD branch reuses the senior section title resource but supplies its own
            // description resource alongside the category bullets.
            TermsConditionSection(
                title = stringResource(id = R.string.apply_senior_emirati_terms_section_title),
                description = stringResource(id = R.string.apply_pod_terms_content_title),
                bulletString = content
            )
        } else {
            // Every non-POD type, whatever the category, gets the same five senior bullets and the
            // senior description.
            TermsConditionSection(
                title = stringResource(id = R.string.apply_senior_emirati_terms_section_title),
                description = stringResource(id = R.string.apply_senior_emirati_terms_content_title),
                bulletString = listOf(
                    stringResource(id = R.string.terms_and_conditions_senior_1),
                    stringResource(id = R.string.terms_and_conditions_senior_2),
                    stringResource(id = R.string.terms_and_conditions_senior_3),
                    stringResource(id = R.string.terms_and_conditions_senior_4),
                    stringResource(id = R.string.terms_and_conditions_senior_5)
                )
            )
        }
        // The button's action is a lambda that forwards to onClick, so a press runs the
        // close-then-continue handler passed down from ReviewApplicationSheetContent.
        RtaOneTextButton(toContinueButton({ onClick() }, title = stringResource(R.string.confirm_and_continue)))

    }
}

/**
 * Marked as a composable because it reads RtaOneTheme colors and typography, which are only
 * available during composition. Because enabled is fixed to true, the disabled colors are
 * supplied, but the button built here starts enabled. The text style copies bodyRegular with
 * includeFontPadding set to false, which drops Android's extra font padding so the label's height
 * follows the font metrics. Inside the button, the fixed 14 dp vertical padding and the 16 dp
 * outer padding on each side frame that label.
 */
@Composable
private fun toContinueButton(onClick: () -> Unit,title: String = "Title") = ButtonData(
    buttonText = title,
    btnFontSize = 14,
    roundedCorner = 6,
    backgroundColor = RtaOneTheme.colors.pureBlueColor,
    disabledBackgroundColor = color_CACBCB,
    disabledContentColor = color_gray_fonc,
    topPadding = 14,
    bottomPadding = 14,
    enabled = true,
    viewSize = "custom",
    customWidth = -1,
    customHeight = -1,
    startPaddingModifier = 16,
    topPaddingModifier = 16,
    endPaddingModifier = 16,
    bottomPaddingModifier = 16,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(platformStyle = PlatformTextStyle(includeFontPadding = false)),
    action = { onClick() }
)
