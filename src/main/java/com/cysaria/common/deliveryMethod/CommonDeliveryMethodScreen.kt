/*
 * Shows a delivery-method picker backed by a Hilt view model: the screen collects the view model's
 * state flow and hands it, with callbacks, down to MainContent, DeliveryMethodContent and
 * MethodItem. Loading starts once when MainContent enters composition and can be retried from the
 * error view. A row tap is mapped to a CommonDeliveryType and sent through the view model, which
 * also receives the caller's selection callback. Proceed reads the current selection from state,
 * and a separate bottom sheet reports errors kept in the same state.
 */
package com.cysaria.common.deliveryMethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ServiceOptions
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.utils.LaunchedEffectOneTime

/**
 * Sample data for the preview, with a title and two options that have only titles set.
 */
val serviceOptions: ServiceOptions = ServiceOptions(
    serviceTitle = "Update information",
    serviceOptionsList = listOf(
        ServiceOptions.ServiceOptions(
            title = "Digital card"
        ), ServiceOptions.ServiceOptions(
            title = "Aramex"
        )
    )
)

@Composable
fun CommonDeliveryMethodScreen(
    onBackButtonClicked: () -> Unit,
    extra: CommonDeliveryTypeExtra,
    onMethodDeliverySelected: (deliveryMethod: String) -> Unit,
    onProceedClicked: () -> Unit,
) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so it keeps its state
    // across recompositions and configuration changes.
    val vm = hiltViewModel<CommonDeliveryMethodVM>()
    // collectAsState recomposes this screen on each state emission; reads go through
    // uiState.value.
    val uiState = vm.uiDeliveryMethodState.collectAsState()

    // Row taps go through the view model, which is given the caller's callback too. The proceed
    // lambda drops the code string that MainContent passes and calls onProceedClicked with no
    // arguments.
    MainContent(extra,
        uiState.value,
        onBackButtonClicked,
        { data -> vm.onMethodSelected(data, onMethodDeliverySelected) },
        { onProceedClicked() },
        { vm.getVehicleDeliveryMethod(extra) })

    // error handling
    val title = stringResource(extra.serviceName)
    // Shown while isShowErrorBottomSheet is true. Dismissing clears the error entity and hides the
    // sheet through updateErrorState(null, false).
    GeneralErrorBottomSheet(
        title,
        uiState.value.isShowErrorBottomSheet,
        uiState.value.errorEntity?.errorMessage,
        onDismiss = {
            vm.updateErrorState(null, false)
        },
    )

}

@Composable
private fun MainContent(
    extra: CommonDeliveryTypeExtra,
    uiState: CommonDeliveryMethodState,
    onBackButtonClicked: () -> Unit,
    onMethodDeliverySelected: (deliveryMethod: CommonDeliveryType?) -> Unit,
    onProceedClicked: (deliveryMethod: String) -> Unit,
    getVehicleDeliveryMethod: () -> Unit
) {
    // Loads the delivery methods through LaunchedEffectOneTime when this content is first
    // composed, not on each recomposition.
    LaunchedEffectOneTime { getVehicleDeliveryMethod() }

    CustomLoaderComponent(showLoader = uiState.isLoading) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A load failure replaces the whole list with a generic error, and its retry button
            // calls the same loader as the initial effect.
            if (uiState.errorGetDeliveryMethodVisibility) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val errorTitle = stringResource(R.string.generic_error_title)
                    val errorMessage = stringResource(R.string.generic_error_msg)
                    val buttonText = stringResource(R.string.common_retry)
                    GenericErrorComponent(
                        title = errorTitle,
                        message = errorMessage,
                        buttonText = buttonText,
                        iconId = R.drawable.ic_error_cone,
                        onClick = { getVehicleDeliveryMethod() })

                }
            } else {
                DeliveryMethodContent(
                    uiState,
                    onBackButtonClicked,
                    onMethodDeliverySelected,
                    onProceedClicked
                )
            }
        }
    }
}

@Composable
private fun DeliveryMethodContent(
    uiState: CommonDeliveryMethodState,
    onBackButtonClicked: () -> Unit,
    onMethodDeliverySelected: (deliveryMethod: CommonDeliveryType?) -> Unit,
    onProceedClicked: (deliveryMethod: String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The weights 0.9 and 0.1 split the column's height between the option list and the
        // proceed button area, which keeps the button at the bottom.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .weight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Falls back to an empty title while no delivery data is loaded.
                SubHeadBoldTitleTextView(uiState.availableDeliveryMethod?.serviceTitle ?: "")
            }

            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // With no loaded options, the list emits no items.
                uiState.availableDeliveryMethod?.serviceOptionsList?.let { list ->
                    items(list) { item ->
                        MethodItem(item, {
                            // null when no delivery type matches the option's code
                            val typeMethod =
                                CommonDeliveryType.values().firstOrNull { it.codeType == item?.code }
                            // Passes the matched type, or null, to the view model, which decides
                            // how the selection changes.
                            onMethodDeliverySelected(typeMethod)
                        }, uiState)
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val text = stringResource(R.string.common_proceed)
            // Taps while loading are ignored. With nothing selected, an empty string is sent
            // instead of null, but the enabled flag comes from proceedEnabled in state.
            RtaOneTextButton(PrimaryButton(
                onClick = {
                    if (!uiState.isLoading) onProceedClicked(uiState.selectedMethod ?: "")
                },
                enabled = uiState.proceedEnabled, text,
            ))

        }
    }
}

@Composable
private fun MethodItem(
    item: ServiceOptions.ServiceOptions?,
    onMethodDeliverySelected: () -> Unit = {},
    uiState: CommonDeliveryMethodState,
) {
    // A null option renders nothing, so null entries in the list take no space apart from the
    // list's item spacing.
    item?.let {
        // A row is marked selected when its code equals selectedMethod, so the state stores the
        // option code rather than the title.
        RadioButtonBoxWithTextAndDescription(
            selected = item.code == uiState.selectedMethod,
            onClick = { onMethodDeliverySelected() },
            title = item.title ?: "",
            description = item.description,
        )
    }
}

@Preview
@Composable
private fun MainContent_Preview() {
    // The preview uses empty strings for the first two extra fields and any valid string resource
    // for the service name.
    val extra = CommonDeliveryTypeExtra("", "", serviceName = R.string.common_proceed)
    val uiState = CommonDeliveryMethodState(
        availableDeliveryMethod = serviceOptions,
        errorGetDeliveryMethodVisibility = false,
    )
    // No-op callbacks keep the preview from loading, so it shows the sample options with none
    // selected.
    MainContent(extra, uiState, {}, {}, {}, {})
}
