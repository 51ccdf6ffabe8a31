/*
 * Shows a padded, full-width column with a heading and then one InfoRow per customer or dispute
 * field, taking values from two bundles that may each be null. Every value is first made a string,
 * with null bundles and null fields becoming empty, and one filter then drops the empty values.
 */
package com.cysaria.services.salik.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R
import com.cysaria.services.salik.createDispute.CustomerDetailBundle
import com.cysaria.services.salik.violations.InfoRow

/**
 * The dispute summary's customer card: who files the dispute and how to reach them, the traffic
 * file and licence given, and the refund method chosen. Empty fields are left out.
 */
@Composable
internal fun SummaryCustomerCard(customerDetails: CustomerDetailBundle?, disputeBundle: DisputeSummaryBundle?) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.sv_customer_detail),
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        // Label and value pairs, in display order. The contact value joins only its non-empty
        // parts with a space: a code "12" with no number gives "12", and two empty parts give "",
        // so the row is dropped. The place of issue uses the customer's emirate only when the
        // dispute's description is null, not when it is empty.
        val rows = listOf(
            R.string.sv_summary_customer_name to customerDetails?.customerName.orEmpty(),
            R.string.sv_contact_number to listOf(customerDetails?.countryCode.orEmpty(), customerDetails?.phoneNumber.orEmpty())
                .filter { it.isNotEmpty() }.joinToString(" "),
            R.string.sv_summary_email to customerDetails?.emailAddress.orEmpty(),
            R.string.sv_summary_traffic_file to customerDetails?.trafficFileNumber.orEmpty(),
            R.string.sv_summary_driving_licence to customerDetails?.selectedDrivingLicense.orEmpty(),
            R.string.sv_dl_place_issue to (disputeBundle?.licencePlaceIssue?.description
                ?: customerDetails?.selectedEmirateItem?.description).orEmpty(),
            R.string.sv_refund_method to disputeBundle?.selectedRefundMethod?.disputeRefundMethodDescription.orEmpty(),
        )
        // Rows keep their list order. Only a value of exactly "" hides a row; a value made of
        // spaces is still shown.
        rows.filter { it.second.isNotEmpty() }.forEach { (title, value) ->
            InfoRow(title = stringResource(title), value = value)
        }
    }
}
