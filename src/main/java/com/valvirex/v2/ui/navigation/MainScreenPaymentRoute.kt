/*
 * Reads the payment details from the back-stack entry's arguments and shows the payment screen.
 * The screen is left by popping the back stack, both when the payment succeeds and when the user
 * goes back.
 */
package com.valvirex.v2.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.payment.PaymentScreen

internal class MainScreenPaymentRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Each missing argument falls back to a default, as does a missing arguments bundle:
        // amount 0, an empty goods name, type credit_charge and method card.
        val amount = backStackEntry.arguments?.getInt("amount") ?: 0
        val goodsName = backStackEntry.arguments?.getString("goodsName") ?: ""
        val paymentType = backStackEntry.arguments?.getString("paymentType") ?: "credit_charge"
        val payMethod = backStackEntry.arguments?.getString("payMethod") ?: "card"
        // The three success values are ignored, so success only pops the back stack, just as
        // onBack does.
        val onSuccess = remember(navController) {
            { _: Boolean, _: String, _: String ->
                navController.popBackStack()
                Unit
            }
        }
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        PaymentScreen(
            amount,
            goodsName,
            paymentType,
            payMethod,
            onSuccess,
            onBack,
        )
    }
}
