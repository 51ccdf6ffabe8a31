package com.elterix.rtaparser

import com.elterix.rtaparser.dto.Command
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput
import org.junit.Test

class CardDataParserTest {
    private fun answer(result: String) = Command().apply {
        checker = "[0-9A-F]*9000"
        this.result = result
    }

    /** A card answer that its command's checker refuses (an error status word) stops the header read. */
    @Test(expected = RuntimeException::class)
    fun aRefusedCardAnswerStopsTheHeaderRead() {
        val input = ContactlessCardHeaderInfoInput()
        input.commandList = listOf(answer("0102039000"), answer("6A82"))
        CardDataParser.parseContactlessCardHeader(input)
    }
}
