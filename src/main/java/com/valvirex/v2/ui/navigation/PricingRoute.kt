package com.valvirex.v2.ui.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.business.PricingScreen

/**
 * Pricing screen route.
 * Navigates to the payment route when the user selects a product and wants to pay.
 */
internal class PricingRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the product name is URI-encoded in the payment path; amount, payment type and
        // method are inserted as they are, so a "/" in any of them would break the route.
        PricingScreen(
            onBack = { navController.popBackStack() },
            onPay = { amount, productName, paymentType, payMethod ->
                navController.navigate(
                    "payment/$amount/${Uri.encode(productName)}/$paymentType/$payMethod"
                )
            }
        )
    }
}
