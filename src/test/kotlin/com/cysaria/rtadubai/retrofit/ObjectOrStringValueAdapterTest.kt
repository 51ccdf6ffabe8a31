package com.cysaria.rtadubai.retrofit

import com.cysaria.common.dao.vldl.driverinfo.Nationality
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A field that comes as an object or a string, read by ObjectOrStringValueAdapter as the services' answers are. */
class ObjectOrStringValueAdapterTest {

    private val moshi = Moshi.Builder().add(ObjectOrStringValueAdapter.factory()).add(KotlinJsonAdapterFactory()).build()

    @Test
    fun aNumberWhereTheNameShouldBeLeavesTheFieldsAfterItRead() {
        val nationality = moshi.adapter(Nationality::class.java).fromJson("""{"name":784,"code":"784"}""")!!
        assertNull(nationality.name)
        assertEquals("784", nationality.code)
    }
}
