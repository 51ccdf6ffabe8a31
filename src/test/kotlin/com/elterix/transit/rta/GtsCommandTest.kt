/*
 * Checks the card-script model with plain JUnit. A GTSCommand holds an index, a command, an
 * expected-answer pattern and the card's result. The tests pin how a result is matched against its
 * pattern and which commands clearResult empties. They also pin what a script request copies from
 * its parent and how Gson reads the server's wrapped reply.
 */
package com.elterix.transit.rta

import com.elterix.transit.rta.api.GTSBusinessParam
import com.elterix.transit.rta.api.GTSCommand
import com.elterix.transit.rta.api.GTSCommandsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.elterix.transit.rta.api.GTSCommandsResponse
import com.google.gson.Gson
import unnamed.GtsCommandsTypeToken
import unnamed.TransitResponseWrapper

class GtsCommandTest {
    /** A card command from the server, answered by the card, is handed to the card parser as its Command. */
    @Test
    fun answeredCommandGoesToTheParser() {
        val gts = GTSCommand(2, "00B0000010", "^[0-9A-F]{4}9000$", "")
        gts.result = "1a2b9000"
        val command = gts.castCommand()
        assertEquals(2, command.index)
        assertEquals("00B0000010", command.command)
        assertEquals("1a2b9000", command.result)
        // The pattern allows only upper-case hex, but the result 1a2b9000 is lower case, so true
        // here means the match ignores letter case.
        assertTrue(gts.isMatch())
    }

    @Test
    fun theWholeAnswerMustMatch() {
        // The pattern 9000 does occur at the end of 6a829000, yet isMatch is false, so finding the
        // pattern inside the result is not enough.
        assertFalse(GTSCommand(0, "00A4", "9000", "6a829000").isMatch())
    }

    @Test
    fun onlyCommandsThatRunAreCleared() {
        val skipped = object : GTSCommand(1, "00B2", ".*", "kept") {
            override fun isNeedExec() = false
        }
        val run = GTSCommand(1, "00B2", ".*", "old")
        skipped.clearResult()
        run.clearResult()
        assertEquals("kept", skipped.result)
        assertEquals("", run.result)
    }

    @Test
    fun scriptRequestKeepsTheCardButDropsTheSession() {
        val request = GTSCommandsRequest(GTSBusinessParam("1234567890", "04AABB"), 1, "acc",
            arrayListOf(GTSCommand(0, "00A4", ".*", "9000")), "3", "token")
        val script = request.getScriptCommandsRequest()
        assertEquals("1234567890", script.businessParam.cardNumber)
        assertTrue(script.prevCmdResult.isEmpty())
        assertEquals("", script.sessionToken)
        // The parent still holds its token, so getScriptCommandsRequest builds a new request
        // instead of blanking this one.
        assertEquals("token", request.sessionToken)
    }

    /** The server's last step is marked by "EOF" in any case, and the card it read comes with it. */
    @Test
    fun lastStepFromTheServerEndsTheSession() {
        val json = """{"respCode":"00000","respData":{"commands":[],"nextStep":"eof","sessionToken":"t1",""" +
            """"businessResult":{"card":{"cardNumber":"1234","balance":2550.0,"topupCardEligibility":{"isEligible":false}}}}}"""
        // The type token carries the generic argument, so Gson builds respData as a
        // GTSCommandsResponse rather than a map.
        val wrapper: TransitResponseWrapper<GTSCommandsResponse> = Gson().fromJson(json, GtsCommandsTypeToken().type)
        val response = wrapper.respData!!
        assertTrue(response.isEnd())
        assertEquals("1234", response.businessResult!!.card.cardNumber)
        assertFalse(response.businessResult!!.card.topupCardEligibility!!.isEligible!!)
    }
}
