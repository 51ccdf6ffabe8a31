/*
 * Lists the tab choices for licence service screens, each paired with the string resource id of
 * its label.
 */
package com.cysaria.vldl.common

import com.cysaria.vldl.R

/**
 * title holds a resource id, so it must be resolved through stringResource or similar before
 * display.
 */
enum class LicenseServiceTabMethodType(var title: Int) {
    DigitalCard(R.string.digital_card_text),
    Courier(R.string.courier_text),
    Kiosk(R.string.kios_text),
    EMIRATES_ID(R.string.dl_step_iv_by_emirateid_tab),
    TRAFFIC_FILE(R.string.dl_step_iv_by_traffic_file_number_tab),
    DRIVER_LICENCE(R.string.dl_step_iv_by_driving_license_tab),
    PASSPORT(R.string.dl_step_iv_by_passport_tab),
    PLATE(R.string.dl_step_iv_by_plate_number_tab);
}
