package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.CustomerDetailScreen

/**
 * Customer detail screen route.
 * Receives [phone] from the nav argument and passes it to [CustomerDetailScreen].
 */
internal class CustomerDetailRoute(
    private val navController: NavHostController,
) {
    /**
     * Renders the detail screen for the phone carried in this back stack entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing or absent phone argument falls back to an empty string, so the screen always
        // receives a non-null value.
        val phone = entry.arguments?.getString("phone") ?: ""
        CustomerDetailScreen(
            phone  = phone,
            onBack = { navController.popBackStack() },
        )
    }
}
