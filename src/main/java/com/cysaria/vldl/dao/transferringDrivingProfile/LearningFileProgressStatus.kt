package com.cysaria.vldl.dao.transferringDrivingProfile

/**
 * The state of one phase of a transferred learning file, as the server names it in a progress entry's "status".
 */
enum class LearningFileProgressStatus {
    COMPLETE,
    IN_PROGRESS,
    PENDING_DRAFT,
    PENDING,
}
