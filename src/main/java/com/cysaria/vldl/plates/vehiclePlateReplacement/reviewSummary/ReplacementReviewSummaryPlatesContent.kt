/*
 * Renders up to two front-and-back plate sections inside a column, the current plates first and
 * the new plates second. A section appears only when its plate details are present. Each side's
 * label is a string resource formatted with a size value, which is looked up from that plate's
 * size JSON enum name.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.stringResource

import com.cysaria.common.R as CommonR
import com.cysaria.common.components.vldl.plates.FrontBackPlateSection
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.utils.getLogoSizeFromCode

@Composable
internal fun ColumnScope.ReplacementReviewSummaryPlatesContent(
    state: ReviewSummaryContentState,
) {
    // When oldPlate is null, no current-plates section is drawn, so only the new-plates section
    // can appear.
    state.plateInfo.oldPlate?.let { old ->
        FrontBackPlateSection(
            sectionLabel = stringResource(CommonR.string.pr_current_number_plates_label),
            frontPlateLabel = stringResource(
                R.string.plate_service_common_front_plate,
                getLogoSizeFromCode(old.frontPlateDetails.plateSize.enumJsonName),
            ),
            backPlateLabel = stringResource(
                R.string.plate_service_common_back_plate,
                getLogoSizeFromCode(old.backPlateDetails.plateSize.enumJsonName),
            ),
            plateDetails = old,
        )
    }
    // Front and back labels are built separately because each side carries its own plate size.
    state.plateInfo.newPlate?.let { new ->
        FrontBackPlateSection(
            sectionLabel = stringResource(CommonR.string.pr_new_plates_label),
            frontPlateLabel = stringResource(
                R.string.plate_service_common_front_plate,
                getLogoSizeFromCode(new.frontPlateDetails.plateSize.enumJsonName),
            ),
            backPlateLabel = stringResource(
                R.string.plate_service_common_back_plate,
                getLogoSizeFromCode(new.backPlateDetails.plateSize.enumJsonName),
            ),
            plateDetails = new,
        )
    }
}
