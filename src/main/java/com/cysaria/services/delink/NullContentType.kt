package com.cysaria.services.delink

import com.cysaria.services.data.DeLinkService

// Every list item shares the same (null) content type
internal object NullContentType : (DeLinkService) -> Nothing? {
    /**
     * Returning null for every item puts all rows in one content-type pool.
     */
    override fun invoke(service: DeLinkService) = null
}
