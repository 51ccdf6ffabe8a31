package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

class OptionContentTypeFunction(
    private val items: List<ReasonOption>
) : (Int) -> Any? {
    // Items carry no content type; the lookup only validates the index.
    override fun invoke(index: Int): Any? {
        // Indexing throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
