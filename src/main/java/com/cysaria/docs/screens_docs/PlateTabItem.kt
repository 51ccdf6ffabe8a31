/*
 * Defines a closed set of four singleton tabs, each pairing a title with fixed PlateData; because
 * they are objects, any change to their var fields is seen by every use.
 */
package com.cysaria.docs.screens_docs

import com.cysaria.docs.data.PlateData

sealed class PlateTabItem(var title: String, var plateDetails: PlateData) {
    object Plate1 : PlateTabItem(
        "B Dubai 7891",
        PlateData("Sample Owner ", "7891", "2788145", "12/04/2021", "12/04/2021", "Active")
    )
    object Plate2 : PlateTabItem(
        "A Dubai 9900",
        PlateData("Sample Owner ", "9876", "2788145", "12/08/2021", "12/08/2021", "Active")
    )
    object Plate3 : PlateTabItem(
        "C Dubai 2770",
        PlateData("Sample Owner ", "88654", "2788145", "12/06/2021", "12/06/2021", "Active")
    )
    /**
     * Passes the same PlateData values as Plate3, so only the title differs.
     */
    object Plate4 : PlateTabItem(
        "C Dubai 5470",
        PlateData("Sample Owner ", "88654", "2788145", "12/06/2021", "12/06/2021", "Active")
    )

}
