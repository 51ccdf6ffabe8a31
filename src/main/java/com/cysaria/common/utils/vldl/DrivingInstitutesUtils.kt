package com.cysaria.common.utils.vldl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

/**
 * A utility object to manage driving institute icons based on their trade license number.
 *
 * This object uses a static map for lookup.
 */
object DrivingInstitutesUtils {

    /**
     * A map where the key is the trade license number (String) and the value is the resource ID of the corresponding icon.
     */
    private val institutesIcons: Map<String, Int> by lazy {
        // Several trade license numbers share one drawable, so the map is many-to-one; unmatched
        // numbers get no icon.
        mapOf(
            // Resource ID: R.drawable.ic_driving_institute_3403
            "3403" to R.drawable.ic_driving_institute_3403,
            "528447" to R.drawable.ic_driving_institute_3403,
            "556579" to R.drawable.ic_driving_institute_3403,
            "726175" to R.drawable.ic_driving_institute_3403,

            // Resource ID: R.drawable.ic_driving_institute_537489
            "537489" to R.drawable.ic_driving_institute_537489,
            "628280" to R.drawable.ic_driving_institute_537489,
            "669953" to R.drawable.ic_driving_institute_537489,
            "701652" to R.drawable.ic_driving_institute_537489,

            // Resource ID: R.drawable.ic_driving_institute_122541
            "122541" to R.drawable.ic_driving_institute_122541,
            "531765" to R.drawable.ic_driving_institute_122541,
            "674301" to R.drawable.ic_driving_institute_122541,

            // Resource ID: R.drawable.ic_driving_institute_524664
            "524664" to R.drawable.ic_driving_institute_524664,
            "722641" to R.drawable.ic_driving_institute_524664,

            // Resource ID: R.drawable.ic_driving_institute_765313
            "765313" to R.drawable.ic_driving_institute_765313,
            "1054962" to R.drawable.ic_driving_institute_765313,

            // Remaining trade license numbers with unique icons.
            "107481" to R.drawable.ic_driving_institute_107481,
            "579641" to R.drawable.ic_driving_institute_579641,
            "663474" to R.drawable.ic_driving_institute_663474,
            "812492" to R.drawable.ic_driving_institute_812492,
            "814677" to R.drawable.ic_driving_institute_814677,

        )
    }

    /**
     * Retrieves the icon resource ID for a given trade license number.
     * If the trade license number is not found in the map, it returns null.
     *
     * This function can be called from anywhere, making it globally accessible.
     */
    fun getInstituteIcon(tradeLicenseNo: String?): Int? {
        // A null or unknown trade license number returns null, because no key in the map is null.
        return institutesIcons[tradeLicenseNo]
    }

    @Composable
    fun getDrivingInstituteIcon(tradeLicenseNo: String?): Int? {
        // Keyed on the license number, so the lookup reruns only when that value changes between
        // recompositions.
        return remember(tradeLicenseNo) {
            getInstituteIcon(tradeLicenseNo)
        }
    }

    /**
     * iconId must be a valid drawable id; callers should check the nullable lookup result before
     * passing it.
     */
    @Composable
    fun DrivingInstituteImageView(
        modifier: Modifier =  Modifier.size(width = 140.dp, height = 50.dp),
        iconId:Int,
    ){
        // Content description is null, so accessibility services treat the logo as decorative.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = modifier
        )
    }
}
