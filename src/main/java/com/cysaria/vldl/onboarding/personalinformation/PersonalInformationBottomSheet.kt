/*
 * Renders every modal bottom sheet of the personal-information onboarding step from a single
 * PersonalInformationState. Each sheet's visibility comes from its own boolean in that state, and
 * every sheet sends dismissal to the same onResetIsShowErrorBottomSheet callback. Choices and text
 * edits go back out through ScreenCallbacks, and this composable keeps no state of its own.
 * Nothing here makes the sheets exclusive, so whichever flags are true at once are all declared
 * visible.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.onboarding.common.CategoryCode
import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType


/**
 * Stateless host: to open or close a sheet, change the matching flag in the state rather than this
 * function, since each sheet is always composed and only its isSheetVisible input changes.
 */
@Composable
internal fun PersonalInformationBottomSheet(
    uiState: PersonalInformationState,
    screenCallbacks: ScreenCallbacks
) {
    // The Ejari sheet skips the partially expanded state, so it opens at full height.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isEjariOption
    ) {
        // The contract-number edits and the search action are passed straight through, so the
        // search presumably reads the number from the state, not from this sheet.
        EjariBottomSheetContent(
            uiState,
            screenCallbacks.onEjariContractNumberChanged,
            screenCallbacks.onSearchEjariNumberClicked,
            screenCallbacks.onResetIsShowErrorBottomSheet
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isLanguageSheet
    ) {
        // Offers every Languages constant in declaration order, and the label shown is whatever
        // that enum's toString returns.
        GenericListBottomSheet(
            listItems = Languages.values().toList(),
            onSelectedItem = screenCallbacks.onChangeLanguageClicked,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.showTitleDeedBottomSheet
    ) {
        // Choosing a property type here only calls onSelectTitleDeedPropertyType, and the actual
        // list is the separate sheet below that is shown by showTitleDeedPropertyTypeBottomSheet.
        TitleDeadUiContent(
            uiState,
            screenCallbacks.onTitleDeedNumberChanged,
            screenCallbacks.onTitleDeedOwnerNumberChanged,
            { screenCallbacks.onTitleDeedYearChanged(it) },
            { screenCallbacks.onSelectTitleDeedPropertyType() },
            screenCallbacks.onSearchTitleDeed,
            screenCallbacks.onResetIsShowErrorBottomSheet
        )
    }

    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.showReasonBottomSheet
    ) {
        // Only CategoryCode entries whose visible flag is true are offered, so a hidden category
        // can never be picked from this sheet.
        GenericListBottomSheet(
            listItems = CategoryCode.values().filter { it.visible },
            onSelectedItem = screenCallbacks.onSelectApplyReason,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    // Each optional-document sheet lists only the documents of its own profile category
    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isPodOptionDocumentSheet
    ) {
        // Keeps documents whose profileCategory code equals the POD constant's enumJsonName. The
        // filter runs again on every recomposition, and if nothing matches, the sheet shows an
        // empty list.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                // With a null profileCategory the safe call yields null, so such a document is
                // compared as null rather than throwing.
                it.profileCategory?.code == CategoryCode.POD.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectPodOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isUaeHolderOptionDocumentSheet
    ) {
        // Same filter as the POD sheet, keyed on the UAE_PASSPORT_HOLDER category and routed to
        // its own selection callback.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                it.profileCategory?.code == CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectUaeHolderOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isDiplomatOptionalDocumentSheet
    ) {
        // Diplomat documents, matched on the DIPLOMAT enumJsonName.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                it.profileCategory?.code == CategoryCode.DIPLOMAT.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectDiplomatOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isSponsorOptionDocumentSheet
    ) {
        // Sponsor documents, matched on LIVING_IN_DXB_WITH_SPONSOR.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                it.profileCategory?.code == CategoryCode.LIVING_IN_DXB_WITH_SPONSOR.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectSponsorOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.showTitleDeedPropertyTypeBottomSheet
    ) {
        // Lists every TitleDeedPropertyType constant, and the picked value is forwarded through a
        // wrapping lambda to onTitleDeedPropertyTypeChanged.
        GenericListBottomSheet(
            listItems = TitleDeedPropertyType.values().toList(),
            onSelectedItem = { screenCallbacks.onTitleDeedPropertyTypeChanged(it) },
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isWorkingInDubaiOptionDocumentSheet
    ) {
        // Working-in-Dubai documents, matched on WORKING_IN_DXB.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                it.profileCategory?.code == CategoryCode.WORKING_IN_DXB.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectWorkingInDubaiOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }

    CommonModalBottomSheet(
        onDismissRequest = screenCallbacks.onResetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isStudyingInDubaiOptionDocumentSheet
    ) {
        // Studying-in-Dubai documents, matched on STUDYING_IN_DXB. A new category needs its own
        // flag, filter and callback in the same pattern.
        GenericListBottomSheet(
            listItems = uiState.optionalDocument.filter {
                it.profileCategory?.code == CategoryCode.STUDYING_IN_DXB.enumJsonName
            },
            onSelectedItem = screenCallbacks.onSelectStudyingInDubaiOptionDocument,
            onSheetDismissed = screenCallbacks.onResetIsShowErrorBottomSheet,
            itemLabel = { it.toString() }
        )
    }
}
