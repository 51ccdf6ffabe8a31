package com.elterix.transit.rta.module.transit

import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test

class TransitOrderRequestTest {
    /** A renewal order whose type is not set, or is set to null, is a renewal order. */
    @Test
    fun aRenewalOrderIsARenewalByDefault() {
        val unset = TransitRenewPersonalCardOrderRequest.Builder().setAccount("acc").build()
        val nulled = TransitRenewPersonalCardOrderRequest.Builder().setAccount("acc").setOrderType(null).build()
        assertTrue(unset.getBody(Gson()).contains("\"orderType\":\"RENEWAL_PERSONAL_PHYSICAL\""))
        assertTrue(nulled.getBody(Gson()).contains("\"orderType\":\"RENEWAL_PERSONAL_PHYSICAL\""))
    }
}
