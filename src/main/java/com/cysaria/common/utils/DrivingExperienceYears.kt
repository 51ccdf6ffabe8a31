package com.cysaria.common.utils

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Whole years from a licence's issue date (year-month-day, as "2023-01-01" or "2000-1-10") to
 * today; a missing, unreadable or future date gives 0.
 */
fun calculateDrivingExperienceYears(issueDate: String?, today: LocalDate = LocalDate.now()): Int {
    val issued = try {
        LocalDate.parse(issueDate?.trim()?.take(10) ?: return 0, DateTimeFormatter.ofPattern("yyyy-M-d"))
    } catch (e: DateTimeParseException) {
        return 0
    }
    return Period.between(issued, today).years.coerceAtLeast(0)
}
