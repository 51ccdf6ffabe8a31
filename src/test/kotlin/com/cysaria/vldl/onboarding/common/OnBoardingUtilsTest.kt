/*
 * Covers getProperLicensingAuthModelForLicensingServices for three cases. A passport auth with a
 * nonzero unified number becomes TRAFFIC_FILE, carrying rtaUnifiedNo and birthdate. A passport
 * auth with 0 becomes EMIRATES_ID, carrying nationalId and nationalIdExpiryDate. An Emirates ID
 * auth comes back as the very same object. Every case uses a CheckUserResponse from response(),
 * and results are read by parsing the auth's JSON payload with Gson.
 */
package com.cysaria.vldl.onboarding.common

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.CategoryInfo
import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.cysaria.common.dao.vldl.driverinfo.SummaryInfo
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.TrpProfileVM
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The licensing auth that the onboarding flow carries on after checkUser: a passport sign-in is swapped for the
 * profile's traffic file (or, without one, its Emirates ID); any other auth goes on as it came.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingUtilsTest {

    /**
     * A passport sign-in fixture; its payload is never read, because only the auth type decides
     * which branch the function takes.
     */
    private val passport = LicensingAuth(IdentityVerificationDateTab.PASSPORT.apiValue, """{"passportNumber":"P1"}""")

    /**
     * unifiedNo picks the branch: 10012345L stands for a traffic file, and 0L is treated as having
     * none.
     */
    private fun response(unifiedNo: Long?) = CheckUserResponse(
        trpProfileVM = TrpProfileVM(
            summaryInfo = SummaryInfo(rtaUnifiedNo = unifiedNo, birthdate = "1990-05-01"),
            customerInfo = CustomerInfo(categoryInfo = CategoryInfo(eidNumber = "784199012345671"), eidExpiryDate = "2030-01-01")
        )
    )

    /**
     * The !! fails the test at once if the function returned null. The payload string is parsed
     * into a JsonObject so single fields can be read.
     */
    private fun payload(auth: LicensingAuth?) = JsonParser.parseString(auth!!.licensingAuthJsonPayload).asJsonObject

    @Test
    fun passportSignInBecomesTheProfilesTrafficFile() {
        val auth = getProperLicensingAuthModelForLicensingServices(response(10012345L), passport)
        assertEquals(IdentityVerificationDateTab.TRAFFIC_FILE.apiValue, auth!!.licensingAuthType)
        // The Long 10012345 is read back as the string "10012345", so any JSON number or string
        // that gives that text passes.
        assertEquals("10012345", payload(auth).get("rtaUnifiedNo").asString)
        assertEquals("1990-05-01", payload(auth).get("birthdate").asString)
    }

    @Test
    fun withoutATrafficFileThePassportBecomesTheEmiratesId() {
        val auth = getProperLicensingAuthModelForLicensingServices(response(0L), passport)
        assertEquals(IdentityVerificationDateTab.EMIRATES_ID.apiValue, auth!!.licensingAuthType)
        assertEquals("784199012345671", payload(auth).get("nationalId").asString)
        assertEquals("2030-01-01", payload(auth).get("nationalIdExpiryDate").asString)
    }

    @Test
    fun anEmiratesIdSignInGoesOnUnchanged() {
        val eid = LicensingAuth(IdentityVerificationDateTab.EMIRATES_ID.apiValue, """{"nationalId":"1"}""")
        // assertSame checks identity, so a copy with equal fields would fail.
        assertSame(eid, getProperLicensingAuthModelForLicensingServices(response(10012345L), eid))
    }
}
