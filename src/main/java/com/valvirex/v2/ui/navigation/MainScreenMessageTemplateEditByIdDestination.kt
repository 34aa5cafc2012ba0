/*
 * Opens the template editor for an existing template. It reads the Long argument "templateId" from
 * the back stack entry and passes it on, along with a back callback that pops this entry.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.MessageTemplateEditScreen

internal class MainScreenMessageTemplateEditByIdDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Bundle.getLong returns 0L for a missing key, so both a null bundle and an absent key
        // give 0L, never null.
        val templateId = backStackEntry.arguments?.getLong("templateId") ?: 0L
        val onBack = remember<() -> Unit>(navController) {
            { navController.popBackStack() }
        }

        MessageTemplateEditScreen(
            templateId = templateId,
            onBack = onBack
        )
    }
}
