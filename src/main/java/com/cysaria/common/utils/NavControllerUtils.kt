package com.cysaria.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow

object NavControllerUtils {
    /**
     * Функция для получения результата из текущего entry в виде State
     */
    @Composable
    fun <T> NavController.collectResultAsUiState(
        key: String,
        initialValue: T
    ): State<T>? = collectResultAsStateFlow(key, initialValue)?.collectAsState()

    /**
     * Функция для получения результата из текущего entry в виде StateFlow
     */
    fun <T> NavController.collectResultAsStateFlow(
        key: String,
        initialValue: T
    ): StateFlow<T>? = this
        .currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow(key, initialValue)

    /**
     * Функция для передачи результата на предыдущий экран и возврата назад
     */
    fun <T> NavController.setResultAndNavigateBack(
        key: String,
        value: T
    ) {
        // Set before navigateUp so the value is on the previous entry's SavedStateHandle when that
        // screen resumes; if there is no previous entry the value is dropped but navigation still
        // happens.
        this
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(key, value)

        this
            .navigateUp()
    }

    /**
     * Функция для сохранения значения в текущем entry
     */
    fun <T> setValueInCurrentBackStack(navController: NavController, key: String, value: T) =
        navController.setValueInCurrentBackStack(key, value)

    @JvmName("setValueInCurrentBackStackOf")
    fun <T> NavController.setValueInCurrentBackStack(
        key: String,
        value: T
    ) {
        this
            .currentBackStackEntry
            ?.savedStateHandle
            ?.set(key, value)
    }

    /**
     * Функция для получения значения из предыдущего entry
     */
    fun <T> getValueFromPreviousBackStack(navController: NavController, key: String): T? =
        navController.getValueFromPreviousBackStack(key)

    @JvmName("getValueFromPreviousBackStackOf")
    fun <T> NavController.getValueFromPreviousBackStack(
        key: String
    ): T? {
        return this
            .previousBackStackEntry
            ?.savedStateHandle
            ?.get(key)
    }

    /**
     * The back stack entry of the route, or null when the route is not on the back stack.
     */
    fun getBackStackEntryNullable(navController: NavController, route: String): NavBackStackEntry? =
        try {
            navController.getBackStackEntry(route)
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Функция для проверки существует ли маршрут в стеке экранов
     */
    fun NavController.isRouteExists(route: String): Boolean {
        // getBackStackEntry throws IllegalArgumentException when the route is not on the back
        // stack, so an exception means false.
        return try {
            getBackStackEntry(route)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Функция для обнуления стека родительского графа
     */
    fun popBackStackOfParent(navController: NavController) = navController.popBackStackOfParent()

    /**
     * Pops the back stack up to and including the given route (a nested graph leaves at once).
     */
    fun popBackStackInclusive(navController: NavController, route: String) =
        navController.popBackStack(route, inclusive = true)

    @JvmName("popBackStackOfParentOf")
    fun NavController.popBackStackOfParent() {
        try {
            // With no parent route the empty string matches nothing; popBackStack then returns
            // false or throws, and the exception is only printed.
            popBackStack(currentDestination?.parent?.route ?: "", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Функция для получения viewmodel привязанной к entry
     */
    @Composable
    inline fun <reified T : ViewModel> NavController.viewModelScopedTo(route: String): T {
        val controller = this
        // Keyed on the controller only, so a change of route between recompositions keeps the
        // entry looked up first.
        val backStackEntry = remember(controller) {
            try {
                controller.getBackStackEntry(route)
            } catch (e: Exception) {
                null
            }
        }

        // Falls back to the composition's owner when the route is not on the stack, so the
        // ViewModel is then scoped to the current screen instead of the route.
        return backStackEntry?.let {
            hiltViewModel<T>(it)
        } ?: LocalViewModelStoreOwner.current?.let { owner ->
            hiltViewModel<T>(owner)
        } ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }

    /**
     * Функция для получения viewmodel, общей для родительского графа entry
     */
    @Composable
    inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel(
        navController: NavController
    ): T {
        val entry = this
        // The parent graph route is fixed per entry; null means the destination has no parent
        // graph or the graph has no route.
        val parentRoute = remember(entry) {
            val currentRoute = entry.destination.parent?.route
            currentRoute
        }
        return if (parentRoute != null) {
            // Keyed on navController only, not on parentRoute, so the lookup is not repeated on
            // recomposition.
            val backStackEntry = remember(navController) {
                try {
                    navController.getBackStackEntry(parentRoute)
                } catch (e: Exception) {
                    null
                }
            }
            // Same fallback as viewModelScopedTo: without the parent entry the ViewModel is not
            // shared across the graph.
            backStackEntry?.let {
                hiltViewModel<T>(it)
            } ?: LocalViewModelStoreOwner.current?.let { owner ->
                hiltViewModel<T>(owner)
            }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        } else LocalViewModelStoreOwner.current?.let { owner ->
            hiltViewModel<T>(owner)
        }
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
