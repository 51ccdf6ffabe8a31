package com.elterix.rtaparser

import com.elterix.rtaparser.card.CardRecord3
import com.elterix.rtaparser.dto.Command
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput
import com.elterix.rtaparser.dto.StandardDataInput
import org.junit.Assert.assertEquals
import org.junit.Test

class CardDataParserTest {
    private fun answer(result: String) = Command().apply {
        checker = "[0-9A-F]*9000"
        this.result = result
    }

    /** A card block of [chars] hex digits whose bits begin with [bits] (spaces for reading only), the rest zeros. */
    private fun block(chars: Int, bits: String = "") =
        bits.replace(" ", "").padEnd(chars * 4, '0').chunked(4).joinToString("") { it.toInt(2).toString(16) }

    /** A card answer that its command's checker refuses (an error status word) stops the header read. */
    @Test(expected = RuntimeException::class)
    fun aRefusedCardAnswerStopsTheHeaderRead() {
        val input = ContactlessCardHeaderInfoInput()
        input.commandList = listOf(answer("0102039000"), answer("6A82"))
        CardDataParser.parseContactlessCardHeader(input)
    }

    /** A reload of 200 * 65536 + 258: its high byte, 200, stands in the record's trailing data. */
    @Test
    fun aPurseLogsHighAmountByteStandsAboveItsSixteenBits() {
        val card = CardRecord3.fromStandardInput(StandardDataInput().apply {
            fat = block(64)
            // fields present: amount and trailing data; then date, time, amount 0x0102, one byte of data, 200
            purseLog = block(64, "0000000000000000000010000001 " + "0".repeat(25) + " 0000000100000010 00000001 11001000")
        })
        assertEquals(200 * 65536 + 0x0102, card.purseLogs[0].amount)
    }
}
