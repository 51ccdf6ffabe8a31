/*
 * Builds a fixed list of four progress entries, each with a different status, ordered COMPLETE,
 * IN_PROGRESS, PENDING_DRAFT, PENDING.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

/**
 * Each key repeats its status constant's name and each description puts Description before that
 * name, so the entries are easy to tell apart.
 */
fun getLearningFileProgressResponseTestData(): List<LearningFileProgressResponse> {
    return listOf(
        LearningFileProgressResponse(
            key = "COMPLETE",
            description = "Description COMPLETE",
            status = LearningFileProgressStatus.COMPLETE
        ),
        LearningFileProgressResponse(
            key = "IN_PROGRESS",
            description = "Description IN_PROGRESS",
            status = LearningFileProgressStatus.IN_PROGRESS
        ),
        LearningFileProgressResponse(
            key = "PENDING_DRAFT",
            description = "Description PENDING_DRAFT",
            status = LearningFileProgressStatus.PENDING_DRAFT
        ),
        LearningFileProgressResponse(
            key = "PENDING",
            description = "Description PENDING",
            status = LearningFileProgressStatus.PENDING
        )
    )
}
