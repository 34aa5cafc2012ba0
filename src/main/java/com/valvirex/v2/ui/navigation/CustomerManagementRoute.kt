/*
 * Hosts the customer management screen in the nav graph; back pops the stack, and picking a
 * customer pushes the detail route keyed by phone.
 */
package com.valvirex.v2.ui.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.CustomerManagementScreen

/**
 * Customer management list route.
 * Selecting a customer navigates to [CustomerDetailRoute] with the phone number.
 */
internal class CustomerManagementRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The phone is URL-encoded so characters such as '/' or '+' stay inside one path segment
        // for the detail route.
        CustomerManagementScreen(
            onBack            = { navController.popBackStack() },
            onNavigateToDetail = { phone ->
                navController.navigate("customer_detail/${Uri.encode(phone)}")
            },
        )
    }
}
