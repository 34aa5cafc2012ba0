package com.valvirex.v2.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valvirex.v2.ui.contacts.ContactsScreen

/**
 * Contacts route: device contact list.
 * Messaging a contact opens its SMS thread, or the compose screen if none is available.
 */
internal class ContactsRoute(
    private val context: Context,
    private val navController: NavHostController,
    private val selectedTabIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Entering this route marks tab index 1 as selected, and the assignment runs again on
        // every recomposition.
        selectedTabIndex.intValue = 1
        ContactsScreen(
            onContactClick = { contactId -> },
            onDial = { phone ->
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$phone")
                context.startActivity(intent)
            },
            onMessage = { phone ->
                // Look up or create a thread for this number and open the message detail screen.
                // If no thread exists yet, Telephony.Threads.getOrCreateThreadId creates one.
                val threadId = try {
                    // Any exception from the thread lookup is mapped to 0, which sends the flow to
                    // the compose fallback instead of crashing.
                    Telephony.Threads.getOrCreateThreadId(context, phone)
                } catch (_: Exception) { 0L }
                if (threadId > 0) {
                    // Only a positive thread id is treated as a real thread; zero or negative ids
                    // go to compose.
                    navController.navigate("message_detail/$threadId")
                } else {
                    // Fallback: open the compose screen for this number
                    navController.navigate("compose_message?phone=${Uri.encode(phone)}")
                }
            },
        )
    }
}
