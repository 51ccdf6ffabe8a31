/*
 * Two grievance request modes, each holding its lowercase string in value.
 */
package com.cysaria.services.dao.grievance

enum class GrievanceRequestType(val value: String) {
    VALIDATE("validate"),
    SUBMIT("submit")
}
