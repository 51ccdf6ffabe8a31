/*
 * Enumerates the five company form fields as fixed identifiers.
 */
package com.cysaria.services.dao.salik.activateTag

enum class CompanyFormFieldIdentifier {
    CompanyName,
    ContactPersonName,
    ContactPersonNumber,
    WorkNumber,
    CompanyEmail
}
