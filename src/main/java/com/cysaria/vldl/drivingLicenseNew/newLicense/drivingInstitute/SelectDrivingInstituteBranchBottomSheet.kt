/*
 * Presents a modal bottom sheet that lists a driving institute's branches as radio-style cards, so
 * the user can pick one and confirm it. The choice lives in local state inside the sheet content.
 * It is seeded once from getSelectedValue, changed by card taps, and passed to setSelectedValue
 * only when the select button is pressed. A card's view-location button asks the Hilt view model
 * for the branch's details by trade license. The location in its callback then opens map
 * navigation or shows a toast. Two previews render the cards and the sheet content from test data.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.RowText
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_Dark_Border
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.MapUtils
import com.cysaria.common.utils.ToastUtils
import com.cysaria.common.utils.forceLTR
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteBranchResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteLocationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getDrivingInstituteResponseTestList

/**
 * Hands visibility and dismissal to CommonModalBottomSheet with the half-expanded state skipped;
 * licensingAuth is used only for the branch-details lookup behind the view-location button.
 */
@Composable
fun SelectDrivingBranchListBottomSheet(
    licensingAuth: LicensingAuth?,
    isVisible: Boolean,
    drivingInstitute: DrivingInstituteResponse,
    onDismissRequest: () -> Unit,
    getSelectedValue:()->DrivingInstituteBranchResponse?,
    setSelectedValue: (DrivingInstituteBranchResponse)->Unit) {
    val context = LocalContext.current
    // Resolved at this level so the content composables below take plain lambdas and can be
    // previewed without a view model.
    val viewModel : SelectDrivingInstituteViewModel = hiltViewModel()
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = onDismissRequest,
        isSheetVisible = isVisible,
    ) {
            DrivingBranchBottomSheetContent(
                drivingInstitute = drivingInstitute,
                dismiss = onDismissRequest,
                getSelectedValue =getSelectedValue,
                setSelectedValue = setSelectedValue,
                onViewLocation = {
                    it.tradeLicense?.let { tradeLicense ->
                        viewModel.callGetInstitutesBranchDetails(tradeLicense = tradeLicense,
                            licensingAuth = licensingAuth) {response ->
                            openViewLocation(context, response)
                        }
                    }
                })
    }
}

// Opens navigation to the branch, or shows a toast when its coordinates are missing.
private fun openViewLocation(context: Context, instituteBranchLocation: DrivingInstituteLocationResponse?) {
    // A null response ends here with neither navigation nor a toast.
    instituteBranchLocation?.let {
        if (!it.latitude.isNullOrEmpty() && !it.longitude.isNullOrEmpty()) {
            MapUtils.openGoogleMapsNavigation(context, it.latitude.toDouble(), it.longitude.toDouble())
        } else {
            with(ToastUtils) { context.showToast(context.getString(R.string.error_location_not_available)) }
        }
    }
}

@Composable
private fun ColumnScope.DrivingBranchBottomSheetContent(
    drivingInstitute: DrivingInstituteResponse,
    dismiss: ()->Unit,
    getSelectedValue:()->DrivingInstituteBranchResponse?,
    setSelectedValue: (DrivingInstituteBranchResponse)->Unit,
    onViewLocation: (DrivingInstituteBranchResponse) -> Unit) {
    // In inspection mode (previews) this content draws the drag handle itself; at runtime it is
    // not drawn here.
    if (LocalInspectionMode.current) CommonBottomSheetDragHandle()

    // remember has no keys, so getSelectedValue is read only once, when the content enters
    // composition; a change on the caller's side does not reset it while the sheet stays composed.
    var selectedValue by remember { mutableStateOf(getSelectedValue()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(color_white)

    ) {
        SubHeadBoldTitleTextView( drivingInstitute.instituteName.orEmpty(),
            modifier = Modifier.padding(vertical = 12.dp)
        )



        // The lambda reads the local state, so cards compare against the choice made in this
        // sheet, not the committed one.
        DrivingBranchListContent(
            drivingInstitute,
            getSelectedValue =  {
                selectedValue
            },
            onSelect = {
                selectedValue = it
            },
            onViewLocation = onViewLocation
        )

        // Disabled until a branch is chosen, though it is enabled at once when getSelectedValue
        // supplied one; on click the sheet is dismissed first and then the choice is committed.
        RtaPrimaryButtonLayout(
            text = stringResource(id = R.string.common_select_text),
            isEnable = selectedValue != null,
            onClicked = {
                dismiss()
                selectedValue?.let {
                    setSelectedValue(it)
                }
            })
    }
}

@Composable
private fun ColumnScope.DrivingBranchListContent(
    response: DrivingInstituteResponse,
    getSelectedValue: () -> DrivingInstituteBranchResponse?,
    onSelect:(DrivingInstituteBranchResponse)->Unit,
    onViewLocation: (DrivingInstituteBranchResponse) -> Unit){
    // With a null branchesList neither the label nor the list is shown; an empty list shows the
    // label with no rows.
    response.branchesList?.let {
        Text(text = stringResource(id = R.string.label_select_branch),
            modifier = Modifier.padding(vertical = 12.dp),
            style = RtaOneTheme.typography.subheadBold)

        // weight(1f, false) lets the list take at most the height left in the column and scroll
        // inside it, without forcing it to fill, so the select button stays in view below it.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .weight(1f,false), verticalArrangement = Arrangement.spacedBy(10.dp)) {

            items(it) { branch ->

                BranchDetailsCard(
                    isSelected = getSelectedValue() == branch,
                    response = branch,
                    onSelect = onSelect,
                    onViewLocation = onViewLocation
                )
            }
        }
    }
}

/**
 * One selectable branch row: tapping anywhere on it reports the branch through onSelect, and the
 * caller decides what isSelected means; colors and vertical let callers restyle the radio and its
 * alignment.
 */
@Composable
internal fun BranchDetailsCard(modifier: Modifier = Modifier.fillMaxWidth(),
                               isSelected:Boolean,
                               response : DrivingInstituteBranchResponse,
                               colors: RadioButtonColors = RadioButtonDefaults.appDefaultColors(),
                               vertical: Alignment.Vertical = Alignment.Top,
                               onSelect:(DrivingInstituteBranchResponse)->Unit,
                               onViewLocation: (DrivingInstituteBranchResponse) -> Unit) {

    val roleDescription = ""

    Row(
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                role = Role.RadioButton
                contentDescription = roleDescription
            }
            .roundedCornerBackgroundWithBorder(
                backgroundColor = color_white,
                borderColor = if (isSelected) RtaOneTheme.colors.primary else color_Dark_Border
            )
            .clickableWithRipple { onSelect(response) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = vertical
    ) {

        RadioButton(
            selected = isSelected,
            onClick = null,// handled by Row#onClick
            modifier = Modifier.size(20.dp),
            colors = colors
        )

        Column(modifier = Modifier.weight(1f,true),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)) {

            Text(text = response.branchName.orEmpty(),
                modifier = Modifier.padding(top = 2.dp),
                style = RtaOneTheme.typography.subheadRegular)

            // The contact row appears only when a number exists, and the value goes through
            // forceLTR before display.
            response.contactNumber?.let {
                RowText(
                    value = it.forceLTR(),
                    title = stringResource(id = R.string.label_contact_number),
                    valueStyle = RtaOneTheme.typography.caption2Regular,
                    titleStyle = RtaOneTheme.typography.caption2Regular.copy(color= color_gray),
                )
            }

            // Like the contact row, the email row is left out entirely when email is null.
            response.email?.let {
                RowText(
                    value = it,
                    title = stringResource(id = R.string.label_email),
                    valueStyle = RtaOneTheme.typography.caption2Regular,
                    titleStyle = RtaOneTheme.typography.caption2Regular.copy(color= color_gray),
                )
            }

            // Has its own click handler and passes the whole branch up, so the caller can read its
            // tradeLicense for the lookup.
            RtaOneSecondaryButton(text = stringResource(id = R.string.label_view_location),
                onClick = {
                    onViewLocation(response)
                },
                paddingValues = PaddingValues(horizontal = 14.dp, vertical = 8.dp))
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun Card_Preview() {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start) {
        // Takes the second institute in the test data and shows its first three branches as
        // unselected, selected and unselected cards, so the two border styles can be compared.
        val data = getDrivingInstituteResponseTestList()[1].branchesList

        data?.get(0)?.let {
            BranchDetailsCard(isSelected = false, response = it, onSelect = {}, onViewLocation = {})
        }
        data?.get(1)?.let {
            BranchDetailsCard(isSelected = true, response = it, onSelect = {}, onViewLocation = {})
        }
        data?.get(2)?.let {
            BranchDetailsCard(isSelected = false, response = it, onSelect = {}, onViewLocation = {})
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun Screen_Preview() {
    Column {
        // With a null initial selection the select button renders disabled, and inspection mode
        // makes the content draw its own drag handle.
        DrivingBranchBottomSheetContent(getDrivingInstituteResponseTestList().first(),
            dismiss = {},
            getSelectedValue = { null},
            setSelectedValue = {},
            onViewLocation = {})
    }
}
