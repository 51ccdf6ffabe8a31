/*
 * Builds the body of the course main list: one fixed leading item, then one CourseListDesign row
 * for each entry of the view model's courseMainList.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel

internal class CourseMainListLazyContent(private val viewModel: CourseMainListViewModel) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = `ComposableSingletons$CourseMainListViewKt`.`lambda-3`)
        // Rows follow the order of courseMainList, and an empty list leaves only the leading item.
        scope.items(viewModel.courseMainList) { course ->
            CourseListDesign(course)
        }
    }
}
