/*
 * Gives Parking_Lookups_model.ParseCodeResponse an Envelope/Body answer built by hand and checks
 * the plate codes it returns, as plateColor and English description pairs.
 */
package com.cysaria.rtadubai.backend.Model

import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.RTA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The parking plate lookups (older app): the plate codes of a source and type, as the server answers them. */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class)
class ParkingLookupsTest {

    @Test
    fun aSingleCodeAnswerGivesThatCode() {
        val code = """{"type":"1","descEng":"White","descNat":"أبيض","isRequireSmartApp":"0","shortDescNat":"أ","shortDescEng":"W",
            "plateColorPK":{"plateColor":"26","plateType":"1","plateSource":"2"}}"""
        // listResult holds a single object rather than an array, so the parser is expected to turn
        // it into a one-item list.
        val answer = """{"Envelope":{"Body":{"getPlateColorWSResponse":{"return":{"listResult":$code}}}}}"""
        val codes = Parking_Lookups_model(RuntimeEnvironment.getApplication()).ParseCodeResponse(answer)
        // The safe call turns a null result into a failed comparison instead of a crash.
        assertEquals(listOf("26" to "White"), codes?.map { it.plateColor to it.descEng })
    }
}
