package com.elterix.rtaparser

import com.elterix.rtaparser.card.CardRecord3
import com.elterix.rtaparser.dto.Command
import com.elterix.rtaparser.dto.ContactlessCardHeaderInfoInput
import com.elterix.rtaparser.dto.StandardDataInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class CardDataParserTest {
    private fun answer(result: String) = Command().apply {
        checker = "[0-9A-F]*9000"
        this.result = result
    }

    /** A card block of [chars] hex digits whose bits begin with [bits] (spaces for reading only), the rest zeros. */
    private fun block(chars: Int, bits: String = "") =
        bits.replace(" ", "").padEnd(chars * 4, '0').chunked(4).joinToString("") { it.toInt(2).toString(16) }

    /** The card's contracts, each one record of the contract list (pointers 1, 2, ...), read as the parser reads a card. */
    private fun cardWithContracts(vararg contracts: String): CardRecord3 {
        val list = contracts.indices.joinToString(" ") { "0".repeat(17) + " 0 00 " + Integer.toBinaryString(it + 1).padStart(4, '0') }
        return CardRecord3.fromStandardInput(StandardDataInput().apply {
            // the FAT's contract pointers (from bit 103) lead the nth record of the list to contract block n
            fat = block(64, "0".repeat(103) + contracts.indices.joinToString("") { Integer.toBinaryString(it).padStart(4, '0') })
            contractList = block(80, Integer.toBinaryString(contracts.size).padStart(4, '0') + " " + list)
            contract = contracts.joinToString("") { block(112, it) }
            counter = block(32)
        })
    }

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

    /** A contract's price 0x1234 with its high byte 0x80 in the contract's raw bytes. */
    @Test
    fun aContractsHighPriceByteStandsAboveItsSixteenBits() {
        // fields present: the 16-bit price, one raw byte; then 0x1234, length 1, 0x80
        val card = cardWithContracts("00000000001000000001 0001001000110100 00000001 10000000")
        assertEquals(0x801234, card.contracts[0].extendedSequenceNo)
    }

    /** A contract whose optional-field flags start with zeros (0001: only the last payment amount) reads that field. */
    @Test
    fun aContractsFlagsWithLeadingZerosPickTheirFields() {
        val card = cardWithContracts("00000000000000010000 0001 000000000001000010010010")
        assertEquals(4242, card.contracts[0].lastPaymentAmount)
    }

    /** The lookup by product id passes a contract without one (here a first contract with no optional field) and finds the next. */
    @Test
    fun findingAContractPassesOneWithoutAProductId() {
        val card = cardWithContracts("", "00010000000000000000 00000000000000000000000000000111")
        assertSame(card.contracts[1], card.findResult(7).record)
    }
}
