/*
 * Shows the conversation list as the screen for tab index 0. Each composition records that index
 * in the shared tab state and passes the shared permission flag down. It also turns the screen's
 * click callbacks into routes on the controller.
 */
package com.valvirex.v2.ui.navigation

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.conversation.ConversationListScreen

internal class ConversationListDestination(
    private val navController: NavHostController,
    private val selectedTabIndex: MutableIntState,
    private val permissionsGranted: MutableState<Boolean>
) {
        @Composable
        operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
            // The shared index is set again on every composition, so the tab selection stays in
            // step whenever this destination is composed.
            selectedTabIndex.intValue = 0
            ConversationListScreen(
                onConversationClick = { threadId: Long ->
                    Log.d("MainScreen", "Navigate to message_detail/$threadId")
                    navController.navigate("message_detail/$threadId")
                },
                onFabClick = {
                    navController.navigate("compose_message")
                },
                onSettingsClick = {
                    navController.navigate("settings"){
                        // Repeated taps on settings reuse the settings entry already on top
                        // instead of stacking duplicates.
                        launchSingleTop = true
                    }
                },
                permissionsGranted = permissionsGranted.value
            )
        }
    }
