/*
 * Groups nullable flat, hotel, office and villa slots; its Hotel and Office are the imported
 * courier types, not this package's same-named classes.
 */
package com.cysaria.vldl.dao.aramex

import com.cysaria.common.dao.courier.Flat
import com.cysaria.common.dao.courier.Hotel
import com.cysaria.common.dao.courier.Office
import com.cysaria.common.dao.courier.Villa

data class SelectedAddress(
    var flat: Flat? = null,
    var hotel: Hotel? = null,
    var office: Office? = null,
    var villa: Villa? = null
)
