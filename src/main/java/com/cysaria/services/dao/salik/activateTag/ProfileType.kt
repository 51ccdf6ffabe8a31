/*
 * Enumerates three profile kinds; None sits beside Individual and Company.
 */
package com.cysaria.services.dao.salik.activateTag

enum class ProfileType {
    Individual,
    Company,
    None
}
