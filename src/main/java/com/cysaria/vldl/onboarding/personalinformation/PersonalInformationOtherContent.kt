/*
 * Connects the personal information screen to its view model. Two event flows from the view model
 * are collected with the lifecycle. A successful validation becomes at most one navigation
 * callback, chosen by the option it carries. Failures and title deed search results become error
 * text on the view model. Every user action on the screen is forwarded to a view model method.
 * After each handled event the matching reset call puts the flow back into a state the when blocks
 * ignore. Without that reset, the same event would be acted on again at every recomposition.
 * Navigation itself is left to the caller through the onNavigateTo lambdas.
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
 * Takes the view model and one navigation lambda per destination. This function decides which
 * lambda to call, but never moves between screens itself. A lambda runs only from the validation
 * handling below or from a screen action that forwards to it.
 */
@Composable
fun PersonalInformationContent(
    viewModel: PersonalInformationViewModel,
    onNavigateToBack: () -> Unit,
    onNavigateToNext: () -> Unit,
    onNavigateToEjariNumberWebview: () -> Unit,
    onNavigateToEjariContractWebview: () -> Unit,
    onNavigateToTitleDeedActivity: () -> Unit,
    onNavigateToPickEstablishment: () -> Unit,
    onNavigateToEnterSponsorId: () -> Unit,
    onNavigateToUploadYourSponsorshipRequest: () -> Unit,
    onNavigateToUploadYourSponsorshipRequestUpdate: () -> Unit,
    onNavigateToUploadNocDubaiPolice: () -> Unit,
    onNavigateToUploadResidencyVisa: () -> Unit,
    onNavigateToUploadEmiratesId: () -> Unit,
    onNavigateToUploadYourLatelPayCheck: () -> Unit,
    onNavigateToEnrolledInduCheckId: () -> Unit,
    onNavigateToUploadConfirmationAdmissionLetter: () -> Unit,
    onNavigateToUploadEnrolmentAdmissionLetter: () -> Unit,
    onNavigateToUploadEmiratesIdForStudent: () -> Unit,
    onNavigateToUploadAttestedDegree: () -> Unit,
    onNavigateToUploadLetterSupport: () -> Unit,
    onNavigateToUploadYourEDissCertificate: () -> Unit,
    onNavigateToUploadYourProvincialVisa: () -> Unit,
    onNavigateToUploadSecurityPass: () -> Unit,
    onNavigateToUploadOwnedVehicle: () -> Unit,
    onNavigateToUploadEconomicallyDependent: () -> Unit,
    onNavigateToUploadVilaContract: () -> Unit,
    onNavigateToUploadPodOption: () -> Unit,
    onNavigateToUploadUaeHolderOption: () -> Unit
) {

    // Starts as None, so no branch acts before the first emission. collectAsStateWithLifecycle
    // stops collecting while the owner is below STARTED, so an event sent while the screen is in
    // the background is handled only once the screen is visible again.
    val validationOutcome = viewModel.validationFlow.toFlowOfUiDataEvents()
        .collectAsStateWithLifecycle(
            initialValue = UiDataEventWrapper.None(),
            lifecycleOwner = LocalLifecycleOwner.current
        )

    // Collected the same way as the validation flow, but only read to decide when to show the
    // title deed search message.
    val searchTitleDeedError = viewModel.errorFlow.toFlowOfUiDataEvents()
        .collectAsStateWithLifecycle(
            initialValue = UiDataEventWrapper.None(),
            lifecycleOwner = LocalLifecycleOwner.current
        )

    // This when runs during composition, not in an effect, so its side effects repeat on every
    // recomposition while the value stays Success or Failure. The reset calls inside the branches
    // are what stop that. None and Loading deliberately do nothing.
    when (validationOutcome.value) {
        is UiDataEventWrapper.None -> {

        }
        is UiDataEventWrapper.Loading -> {

        }
        is UiDataEventWrapper.Success -> {
            // data is a pair whose second element names the option the validation was for. Every
            // non-null branch that navigates calls its lambda first and resets afterwards.
            when (validationOutcome.value.data?.second) {
                // For example, a Success carrying TITLE_DEED_OPTION calls
                // onNavigateToTitleDeedActivity once. The flow is then reset, so the next
                // recomposition sees a value that is no longer Success and does not navigate
                // again.
                SelectedEnvisionOption.TITLE_DEED_OPTION -> {
                    onNavigateToTitleDeedActivity()
                    viewModel.resetValidationFlow()
                }
                // The two rental options open different web views, one for a number and one for a
                // contract number, but follow the same navigate-then-reset order.
                SelectedEnvisionOption.ENTER_EJARI_NUMBER -> {
                    onNavigateToEjariNumberWebview()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.ENTER_CONTRACT_NUMBER -> {
                    onNavigateToEjariContractWebview()
                    viewModel.resetValidationFlow()
                }
                // CONTINUE and DIPLOMAT_OPTION both lead to the same next step, onNavigateToNext.
                SelectedEnvisionOption.CONTINUE -> {
                    onNavigateToNext()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.PICK_ESTABLISHMENT -> {
                    onNavigateToPickEstablishment()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.ENTER_SPONSOR_ID -> {
                    onNavigateToEnterSponsorId()
                    viewModel.resetValidationFlow()
                }
                // UPLOAD_DOCUMENTS, WORKING_IN_DUBAI_OPTION and STUDYING_IN_DUBAI_OPTION only
                // reset and do not navigate. The user stays on this screen with whatever state the
                // view model set during validation.
                SelectedEnvisionOption.UPLOAD_DOCUMENTS -> {
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.LATEL_PAY_CHECK -> {
                    onNavigateToUploadYourLatelPayCheck()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.WORKING_IN_DUBAI_OPTION -> {
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.STUDYING_IN_DUBAI_OPTION -> {
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.DIPLOMAT_OPTION -> {
                    onNavigateToNext()
                    viewModel.resetValidationFlow()
                }
                // From here on, each document option maps one-to-one to a single upload lambda.
                SelectedEnvisionOption.NOC_DUBAI_POLICE -> {
                    onNavigateToUploadNocDubaiPolice()
                    viewModel.resetValidationFlow()
                }
                // The options from here to SUPPORT_LETTER_UNIVER are the student documents:
                // enrolment check, confirmation and new enrolment admission letters, Emirates ID,
                // attested degree and support letter.
                SelectedEnvisionOption.ENROLLED_UNI_DUT_CHECK_ID -> {
                    onNavigateToEnrolledInduCheckId()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.CONFIRMATION_ADM_LETTER -> {
                    onNavigateToUploadConfirmationAdmissionLetter()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.NEW_ENROLLMENT_ADM_LETTER -> {
                    onNavigateToUploadEnrolmentAdmissionLetter()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.EMIRATES_ID_DETAILS -> {
                    onNavigateToUploadEmiratesIdForStudent()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.ATTESTED_DEGREE -> {
                    onNavigateToUploadAttestedDegree()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.SUPPORT_LETTER_UNIVER -> {
                    onNavigateToUploadLetterSupport()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.EDISS_SEC_DEC_REQUIRED -> {
                    onNavigateToUploadYourEDissCertificate()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.PROVINCIAL_VISA_EDISS_TOR -> {
                    onNavigateToUploadYourProvincialVisa()
                    viewModel.resetValidationFlow()
                }
                // EMPLOYMENT_DDRS opens the security pass upload, even though the lambda is not
                // named after the option.
                SelectedEnvisionOption.EMPLOYMENT_DDRS -> {
                    onNavigateToUploadSecurityPass()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.OWNED_VEHICLE -> {
                    onNavigateToUploadOwnedVehicle()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.ECONOMIC_DEPEN_CERTI -> {
                    onNavigateToUploadEconomicallyDependent()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.ADDRESS_CONTRACT -> {
                    onNavigateToUploadVilaContract()
                    viewModel.resetValidationFlow()
                }
                // A Success without an option is not reset. It stays in place and is checked
                // again, without effect, at each recomposition until the flow emits something
                // else.
                null -> {
                }
                SelectedEnvisionOption.UPLOAD_POD_OPTION -> {
                    onNavigateToUploadPodOption()
                    viewModel.resetValidationFlow()
                }
                SelectedEnvisionOption.UPLOAD_UAE_HOLDER_OPTION -> {
                    onNavigateToUploadUaeHolderOption()
                    viewModel.resetValidationFlow()
                }
                // UPLOAD_FORM_C_UPDATE opens the update variant of the sponsorship request upload.
                SelectedEnvisionOption.UPLOAD_FORM_C_UPDATE -> {
                    onNavigateToUploadYourSponsorshipRequestUpdate()
                    viewModel.resetValidationFlow()
                }

                SelectedEnvisionOption.UPLOAD_CONSUL_CERTIFICATE -> TODO()
            }
        }
        is UiDataEventWrapper.Failure -> {
            // The explicit cast is needed because validationOutcome.value is a property read
            // through the State interface. Kotlin cannot smart cast it from the is check in the
            // when above.
            val failure = validationOutcome.value as UiDataEventWrapper.Failure
            // There are three cases. An ErrorModel wrapping an ErrorMessageModel passes on its own
            // message and code. An ErrorModel wrapping anything else gets the generic text and no
            // code. Any other throwable is shown as its toString.
            if (failure.throwable is ErrorModel) {
                if ((failure.throwable as ErrorModel).throwable is ErrorMessageModel) {
                    viewModel.updateShowError(
                        (failure.throwable as ErrorModel).message, (failure.throwable as ErrorModel).code
                    )
                } else {
                    viewModel.updateShowError("Something went wrong")
                }
            } else {
                viewModel.updateShowError(failure.throwable.toString())
            }
            // Resetting after reporting means a single failure produces a single error update
            // rather than one per recomposition.
            viewModel.resetValidationFlow()
        }
    }

    // Both Success and Failure set the same text, looked up through searchTitleDeed from the
    // current language code. So the message does not depend on what the flow carried, only on a
    // search having finished. Either way the flow is then reset.
    when (searchTitleDeedError.value) {
        is UiDataEventWrapper.None -> {

        }
        is UiDataEventWrapper.Loading -> {

        }
        is UiDataEventWrapper.Success -> {
            viewModel.updateSearchError(
                "${AppSession.languageSelected}".searchTitleDeed
            )
            viewModel.resetSearchErrorFlow()
        }
        is UiDataEventWrapper.Failure -> {
            viewModel.updateSearchError(
                "${AppSession.languageSelected}".searchTitleDeed
            )
            viewModel.resetSearchErrorFlow()
        }
    }

    // The screen receives the whole current state at once. Every change the user makes goes back
    // through the view model callbacks below rather than being held here.
    val state = viewModel.state.value

    // Several adapters here drop or default arguments. onDobChanged keeps only the formatted date.
    // Nationality selection ignores the passed value and opens the view model's selector. A null
    // language or apply reason becomes an empty string. The address is copied with its key set to
    // the selected language. The file type selectors always pass 0. onContinueClicked validates
    // only its first argument. Both continue actions feed the validation flow handled above. A
    // title deed search first clears the error flow so its new result is seen.
    PersonalInformationScreen(
        state = state,
        onNavigateToBack = {
            onNavigateToBack()
        },
        onChangeLanguage = {
            viewModel.updateLanguage(it)
        },
        onPersonalInfoNmaChanged = {
            viewModel.updatePersonalInfoName(it)
        },
        onDobChanged = { _, dobFormatted ->
            viewModel.updateDob(dobFormatted)
        },
        onPersonalInfoNationalityChanged = {
            viewModel.selectPersonalInfoNationality()
        },
        onMobileNumberChanged = {
            viewModel.updateMobileNumber(it)
        },
        onPersonalInfoEmailChanged = {
            viewModel.updatePersonalInfoEmail(it)
        },
        onSocialInsuranceNumberChanged = {
            viewModel.updateSocialInsuranceNumber(it)
        },
        onPersonalInfoAddressChanged = { selectedLocation, selectedAddress ->
            viewModel.updateAddress(
                location = selectedLocation,
                selectedAddress = selectedAddress?.copy(key = "${AppSession.languageSelected}")
            )
        },
        onEjariContractNumberChanged = {
            viewModel.updateEjariNumber(it)
        },
        onSearchTitleDeed = {
            viewModel.resetSearchErrorFlow()
            viewModel.searchTitleDeedProperty()
        },
        onTitleDeedPropertyTypeChanged = {
            viewModel.updateTitleDeedPropertyType(it)
        },
        onTitleDeedNumberChanged = {
            viewModel.updateTitleDeedNumber(it)
        },
        onTitleDeedYearChanged = {
            viewModel.updateTitleDeedYear(it)
        },
        onTitleDeedOwnerNumberChanged = {
            viewModel.updateTitleDeedOwnerNmber(it)
        },
        onChangeLanguageClicked = {
            viewModel.updateLanguage(it?.key ?: "")
        },
        onSelectTitleDeedPropertyType = {
            viewModel.showTitleDeedTypeSelector()
        },
        onContinueClicked = { ej, _ ->
            viewModel.validate(ej)
        },
        onConfirmSponsorClicked = {
            viewModel.validate(it)
        },
        onSelectTitleDeedOption = {
            viewModel.showTitleDeedOption()
        },
        onDoneTitleDeeds = {
            onNavigateToTitleDeedActivity()
        },
        onSelectEjariOptionClicked = {
            viewModel.updateEjariOption(it)
        },
        onSelectApplyReason = {
            viewModel.updateApplyReason(it ?: "")
        },
        onShowApplyTransferClicked = {
            viewModel.showTransferReason()
        },
        onViewEjariContractFile = {
            viewModel.openUrl(it)
        },
        onViewContractLetterFile = {
            viewModel.openUrl(it)
        },
        onViewVilaContractFile = { viewModel.openUrl(it) },
        onViewTenancyAgreementFile = { viewModel.openUrl(it) },
        onSelectFileForEjari = {
            viewModel.updateFileTypeEjari(0)
        },
        onSelectFileForContractLetter = {
            viewModel.updateFileTypeContractLetter(0)
        },
        onSelectVilaFile = {
            viewModel.updateFileTypeVilaContract(0)
        },
        onSelectTenancyFile = {
            viewModel.updateFileTypeTenancyAgreement(0)
        },
        onResetIsShowErrorBottomSheet = {
            viewModel.resetIsShowErrorState()
        },
        onSearchEjariNumberClicked = {
            viewModel.openEjariWeb("https://propertyservices.ejari.ae/SmartApplication/Clnt_Pages/Home.aspx")
        },
        onUploadEjariContractClicked = {
            viewModel.openUploadMenu(0)
        },
        onUpdateIsBottomSheetImage = {
            viewModel.isBottomSheetImage()
        },
        onSelectBottomSheetImage = {
            viewModel.onSelectBottomSheetImage()
        },
        onSelectBottomSheetFile = {
            viewModel.onSelectBottomSheetFile()
        },
        onSelectFromEjari = {
            viewModel.openWebViewForEjari("${AppSession.languageSelected}")
        },
        onUpdateContractNumberClicked = {
            viewModel.updateContractNumber(it)
        },
        onUpdateIsBottomSheetContract = {
            viewModel.onUpdateIsBottomSheetContract()
        },
        onUpdateContractSameTitle = {
            viewModel.onUpdateContractSameTitle(it)
        },
        onChangeTenancyAgreement = {
            viewModel.updateTenancyAgreement(it)
        },
        onChangeVilaAddress = {
            viewModel.updateVilaAddress(it)
        },
        onChangeUnitAddress = {
            viewModel.updateUnitAddress(it)
        },
        onChangeBuildingName = {
            viewModel.updateBuildingName(it)
        },
        onChangeNearbyReference = {
            viewModel.updateNearByReference(it)
        },
        onOpenContractByGo = {
            viewModel.openBottomSheetContract()
        },
        onSelectVilaOption = {
            viewModel.onSelectVilaOption()
        },
        onSelectTenancyAgreement = {
            viewModel.onSelectTenancyAgreement()
        },
        onSelectContractIdNumber = {
            viewModel.onSelectContractIdNumber(it)
        },
        onSelectApplyTransfer = {
            viewModel.onSelectApplyTransfer(it)
        },
        onSelectFromEjariContractNumber = {
            viewModel.getEjariContractNumberFromWebView(it)
        },
        reset = {
            viewModel.reset()
            viewModel.resetFlows()
        },
        onSelectPodOption = {
            viewModel.onSelectPodOption()
        },
        onUpdatePhoneNumber = {
            viewModel.onUpdatePhoneNumber(it)
        },
        onUpdateSponsorId = {
            viewModel.onUpdateSponsorId(it)
        },
        onContinueApplySponsorId = {
            viewModel.onContinueApplySponsorId()
        },
        onSelectDiplomatOption = {
            viewModel.onSelectDiplomatOption()
        },
        onSelectUaeHolderOptionClicked = {
            viewModel.onSelectUaeHolderOptionClicked()
        },
        onSelectPodOptionDocument = {
            viewModel.onSelectPodOptionDocument(it)
        },
        onSelectUaeHolderOptionDocument = {
            viewModel.onSelectUaeHolderOptionDocument(it)
        },
        onSelectDiplomatOptionDocument = {
            viewModel.onSelectDiplomatOptionDocument(it)
        },
        onSelectSponsorOptionDocument = {
            viewModel.onSelectSponsorOptionDocument(it)
        },
        onSelectWorkingInDubaiOptionDocument = {
            viewModel.onSelectWorkingInDubaiOptionDocument(it)
        },
        onSelectStudyingInDubaiOptionDocument = {
            viewModel.onSelectStudyingInDubaiOptionDocument(it)
        },
        openUrl = {
            viewModel.openUrl(it)
        },
        onSelectInstitutionName = {
            viewModel.onSelectInstitutionName(it)
        },
        onUpdateEmiratesIdNumber = {
            viewModel.onUpdateEmiratesIdNumber(it)
        },
        onSelectResidencyStatus = {
            viewModel.onSelectResidencyStatus(it)
        },
        onSelectGenderEnum = {
            viewModel.onSelectGenderEnum(it)
        },
        onSelectDegreeLevelEnum = {
            viewModel.onSelectDegreeLevelEnum(it)
        },
        onNavigateToNextSelected = {
            onNavigateToNext()
        }
    )
}
