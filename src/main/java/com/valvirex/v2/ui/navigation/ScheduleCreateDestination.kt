/*
 * Shows the schedule screen with no scheduleId, unlike the edit destination, which passes one.
 * Back pops the shared controller's stack to the previous entry.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.ScheduleCreateScreen

internal class ScheduleCreateDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ScheduleCreateScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
