package com.cysaria.rtadubai.Watch_utils.delegates

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjClassTest {
    /** A clone is a new ObjClass, not a call that never returns. */
    @Test
    fun aCloneIsAnotherObjClass() {
        val original = ObjClass()
        val copy = original.clone()
        assertTrue(copy is ObjClass)
        assertNotSame(original, copy)
    }
}
