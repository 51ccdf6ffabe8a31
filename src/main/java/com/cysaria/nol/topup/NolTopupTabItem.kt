package com.cysaria.nol.topup

import com.cysaria.nol.R

/**
 * Tabs of the nol top-up screen, each holding its title resource.
 */
sealed class NolTopupTabItem(var title: Int) {
    /**
     * Title is a var on a shared object, so changing it affects every user of this tab.
     */
    object ScanCard : NolTopupTabItem(R.string.scan_nol_card_title)
    object TagID : NolTopupTabItem(R.string.nol_tag_id_title)
}
