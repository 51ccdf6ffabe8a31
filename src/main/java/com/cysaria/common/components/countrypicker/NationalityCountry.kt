/*
 * Pairs a nationality code response with a flag resource.
 */
package com.cysaria.common.components.countrypicker

import com.cysaria.common.dao.user.NationalitiesCodeResponse

class NationalityCountry(
    val nationalitiesCodeResponse: NationalitiesCodeResponse,
    val flag: Int
)
