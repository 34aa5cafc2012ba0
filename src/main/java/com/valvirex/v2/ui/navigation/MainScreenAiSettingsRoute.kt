/*
 * Shows the AI settings screen for a navigation destination and gives it one back action, which
 * pops the current entry off the controller's back stack.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.AiSettingsScreen

internal class MainScreenAiSettingsRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The lambda is remembered per controller, so it keeps the same identity across
        // recompositions.
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        AiSettingsScreen(onBack)
    }
}
