package com.valvirex.v2.ui.viewmodel

import com.valvirex.v2.util.today
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvirex.v2.data.local.db.dao.DailyLimitDao
import com.valvirex.v2.data.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BusinessHomeViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    dailyLimitDao: DailyLimitDao,
) : ViewModel() {
    /** user: the login name (or id) while logged in, null when logged out. */
    data class HomeState(
        val todayCount: Int = 0,
        val dailyLimit: Int = AppPreferences.DEFAULT_DAILY_LIMIT,
        val plan: String = "FREE",
        val credits: Int = 0,
        val user: String? = null,
    )

    /**
     * The user is null when there is no token. With a token, the name is preferred, then the id.
     * If both are missing the result is "", not null, so the user still counts as logged in.
     */
    private val user = combine(appPreferences.accessToken, appPreferences.userId, appPreferences.userName) { token, id, name ->
        if (token.isNullOrEmpty()) null else name ?: id ?: ""
    }

    /**
     * The day for the count is read once, at construction, so the count does not roll over at
     * midnight while the screen is alive.
     */
    val state: StateFlow<HomeState> = combine(
        dailyLimitDao.observeCount(today()), appPreferences.dailyLimit, appPreferences.plan, appPreferences.credits, user,
    ) { count, limit, plan, credits, user -> HomeState(count, limit, plan, credits, user) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, HomeState())

    /** Forgets the tokens and the user, then runs [done] (the navigation to login). */
    fun logout(done: () -> Unit) {
        // Both writes finish before done() runs, so the login screen never sees the old tokens.
        viewModelScope.launch {
            appPreferences.setTokens(null, null)
            appPreferences.setUser(null, null)
            done()
        }
    }
}
