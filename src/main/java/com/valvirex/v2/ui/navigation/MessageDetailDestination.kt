/*
 * Shows the detail screen for the thread id taken from a back-stack entry, with back popping that
 * entry.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.valvirex.v2.ui.message.MessageDetailScreen

internal class MessageDetailDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // No arguments bundle falls back to 0L, and getLong also yields 0 for an absent key.
        val threadId = entry.arguments?.getLong("threadId") ?: 0L
        MessageDetailScreen(
            threadId = threadId,
            onBack   = { navController.popBackStack() }
        )
    }
}
