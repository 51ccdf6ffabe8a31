package com.elterix.rtaparser

import com.elterix.rtaparser.util.BitReader
import com.elterix.rtaparser.util.HexCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CardBitFieldsTest {
    /** A card block read back as hex is expanded to bits and its packed fields read in order. */
    @Test
    fun readsPackedFieldsOfACardBlock() {
        val bits = HexCodec.expandBits(HexCodec.hexToBytes("A5F0"))
        val reader = BitReader.of(bits)
        assertEquals(0xA, reader.readBits(4))
        assertEquals(0x5, reader.readBits(4))
        assertEquals(0xF0, reader.readBits(8))
    }

    @Test
    fun hexBytesKeepTheirHighBit() {
        assertArrayEquals(byteArrayOf(0x30, 0x45, 0x82.toByte(), 0xa3.toByte()), HexCodec.hexToBytes("304582a3"))
    }

    @Test(expected = RuntimeException::class)
    fun anOddLengthBlockIsRefused() {
        HexCodec.hexToBytes("A5F")
    }
}
