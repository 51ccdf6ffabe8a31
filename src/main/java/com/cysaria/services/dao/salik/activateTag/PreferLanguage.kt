/*
 * Fixed set of three language values, including None.
 */
package com.cysaria.services.dao.salik.activateTag

enum class PreferLanguage {
    Arabic,
    English,
    None
}
