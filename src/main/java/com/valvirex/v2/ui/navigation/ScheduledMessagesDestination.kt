/*
 * Shows the scheduled-messages list and maps its three actions to navigation. Back pops the stack,
 * create opens "schedule_create", and edit opens an id-specific route.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.ScheduledMessagesScreen

internal class ScheduledMessagesDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ScheduledMessagesScreen(
            onBack = { navController.popBackStack() },
            onCreateNew = { navController.navigate("schedule_create") },
            onEdit = { scheduleId: String -> navController.navigate("schedule_edit/$scheduleId") }
        )
    }
}
