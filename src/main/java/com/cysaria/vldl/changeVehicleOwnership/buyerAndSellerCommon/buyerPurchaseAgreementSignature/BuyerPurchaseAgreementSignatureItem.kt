/*
 * Builds the purchase-agreement signature section of a lazy list item, in this order: vehicle
 * details, seller details, buyer details, an info note, a set of acknowledgement checkboxes and a
 * closing note. Every displayed value comes from the navigation extra. Each checkbox's tick comes
 * from the state object, and each change is sent to a setter object built around the view model.
 * The extra's userType decides whether one more acknowledgement row appears. The class keeps no
 * state of its own, so what it shows depends only on the three objects it was built with.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.buyerPurchaseAgreementSignature

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.changeVehicleOwnership.common.CommonUiComponents
import com.cysaria.vldl.changeVehicleOwnership.common.SellerInfoDetailsView
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.BuyerPurchaseAgreementSignatureViewExtra

/**
 * Holds the section's three inputs so the list can build it once and then call it like a
 * composable. The extra feeds every text and detail view, viewState feeds only the checkbox flags,
 * and viewModel is used only to build the checkbox setters.
 */
internal class BuyerPurchaseAgreementSignatureItem(
    private val extra: BuyerPurchaseAgreementSignatureViewExtra,
    private val viewState: BuyerPurchaseAgreementSignatureState,
    private val viewModel: BuyerPurchaseAgreementSignatureVM
) {
    /**
     * Its children are emitted straight into the caller's layout with no wrapping Column, so the
     * caller decides how they stack.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Leaves a 16dp gap above the vehicle details.
        Spacer(modifier = Modifier.height(16.dp))
        // Each value becomes text through toString(), so if any of these values is nullable, a
        // null one is shown as the text "null" rather than left blank.
        CommonUiComponents.VehicleDetailsView(
            extra.make.toString(),
            extra.model.toString(),
            extra.year.toString(),
            extra.color.toString(),
            extra.plateNumber.toString(),
            extra.plateCode.toString(),
            extra.chassisNumber.toString()
        )
        // buyerNameInArabic is the only value here with a null fallback. When it is null, empty
        // text is passed instead of going through toString().
        SellerInfoDetailsView(
            extra.sellerName.toString(),
            extra.buyerNameInArabic ?:"",
            extra.emiratesId.toString(),
            extra.contactNumber.toString(),
            extra.sellerTrafficFileNumber.toString(),
            extra.nationality.toString()
        )
        // The match is exact and case-sensitive, so any other userType, including null, goes to
        // the else branch.
        if (extra.userType == "BUYER"){
            CommonUiComponents.BuyerDetailsView(
                extra.buyerNameInEnglish.toString(),
                extra.buyerMobileNumber.toString(),
                trafficFileNumber = extra.buyerTrafficFileNumber.toString()
            )
        }else{
            // BuyerDetailsView only displays the details, so both phases show them the same way.
            if (extra.activePhase == "SELLER_PURCHASE_AGREEMENT"){
                CommonUiComponents.BuyerDetailsView(
                    extra.buyerNameInEnglish.toString(),
                    extra.buyerMobileNumber.toString(),
                        trafficFileNumber = extra.buyerTrafficFileNumber.toString()
                )
            }else{
                CommonUiComponents.BuyerDetailsView(
                    extra.buyerNameInEnglish.toString(),
                    extra.buyerMobileNumber.toString(),
                    trafficFileNumber = extra.buyerTrafficFileNumber.toString()
                )
            }
        }
        // Shows the buyer signature info note from the common module's strings, inset 16dp on each
        // side and 20dp below the buyer details.
        InfoComponent(
            infoId = R.string.spr_buyer_signature_info,
            boxModifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp)
        )
        // Each acknowledgement row follows one pattern: a checkbox followed by its text. The first
        // row sits 16dp below the note, and each later row sits 8dp below the one before it.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox is controlled. A tap only passes the requested value to the setter, and
            // the tick changes only when the item is rebuilt with a viewState that carries the new
            // flag. The setter is passed where Compose expects a (Boolean) -> Unit, and a fresh
            // setter is built on every recomposition.
            Checkbox(
                checked = viewState.checkBoxValueChange1,
                onCheckedChange = CheckBoxValue1Setter(viewModel),
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            // The text takes 16dp of end padding. CenterVertically keeps the checkbox level with
            // the middle of the text when it wraps to several lines.
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.spr_acknowledge_that_vehicle),
                color = pure_black_color,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same pattern as the first row, bound to the second flag and the second setter.
            Checkbox(
                checked = viewState.checkBoxValueChange2,
                onCheckedChange = CheckBoxValue2Setter(viewModel),
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.spr_acknowledge_14_days_from_date_desp),
                color = pure_black_color,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same pattern again, bound to the third flag and the third setter.
            Checkbox(
                checked = viewState.checkBoxValueChange3,
                onCheckedChange = CheckBoxValue3Setter(viewModel),
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.spr_acknowledge_vehicle_has_been_solde_desp),
                color = pure_black_color,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Bound to the fourth flag and the fourth setter.
            Checkbox(
                checked = viewState.checkBoxValueChange4,
                onCheckedChange = CheckBoxValue4Setter(viewModel),
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.spr_acknowledge_that_i_pay_desp),
                color = pure_black_color,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }

        // Only an exact "SELLER" match adds this row. A seller therefore sees six acknowledgement
        // rows, and any other user sees five.
        if (extra.userType == "SELLER"){
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because this row is conditional, the flag it reads is never shown to a
                // non-seller user, whatever its value in viewState.
                Checkbox(
                    checked = viewState.checkBoxValueChange6,
                    onCheckedChange = CheckBoxValue5Setter(viewModel),
                    colors = CheckboxDefaults.colors(
                        checkedColor = purple_checkbox_color,
                        uncheckedColor = color_A7A9A9,
                        checkmarkColor = Color.White
                    )
                )
                Text(
                    modifier = Modifier.padding(end = 16.dp),
                    text = stringResource(id = R.string.spr_am_the_owner_of_the_vehicle_indicated_above_desp),
                    color = pure_black_color,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }

        // This last row always appears. Its 20dp bottom padding adds to the closing note's own
        // 20dp top inset.
        Row(
            modifier = Modifier.padding(top =8.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = viewState.checkBoxValueChange5,
                onCheckedChange = CheckBoxValue6Setter(viewModel),
                colors = CheckboxDefaults.colors(
                    checkedColor = purple_checkbox_color,
                    uncheckedColor = color_A7A9A9,
                    checkmarkColor = Color.White
                )
            )
            Text(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(id = R.string.spr_seller_signature_term_6),
                color = pure_black_color,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        // The closing note is the last thing emitted and uses the same insets as the first info
        // note.
        InfoComponent(
            infoId = R.string.spr_signature_bottom_note_text,
            boxModifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp)
        )
    }
}
