/*
 * Opens the schedule-creation screen for editing. It hands the screen the scheduleId route
 * argument, and back pops the controller's stack.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.ScheduleCreateScreen

internal class ScheduleEditDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // When there are no arguments or no such key, the screen gets an empty string instead of
        // null.
        val scheduleId = backStackEntry.arguments?.getString("scheduleId") ?: ""
        ScheduleCreateScreen(
            scheduleId = scheduleId,
            onBack = { navController.popBackStack() }
        )
    }
}
