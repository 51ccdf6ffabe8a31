/*
 * Defines YES and NO constants, where title defaults to the given enumJsonName.
 */
package com.cysaria.services.dao.salik

import com.cysaria.common.moshi.SafeEnumJson

enum class EligibleForDeclare(override val enumJsonName: String, val title: String = enumJsonName) :
    SafeEnumJson {
    YES("YES"), NO("NO");
}
