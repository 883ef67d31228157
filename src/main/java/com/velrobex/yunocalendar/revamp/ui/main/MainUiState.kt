/*
 * Describes the main screen's loading, idle, error and success states for discovery content.
 * Success carries the featured, category, current and upcoming deal lists plus a language code.
 * Error may hold no exception.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery

sealed class MainUiState {
    object LoadingState : MainUiState()

    object IdleState : MainUiState()

    data class Error(
        val exception: Throwable? = null
    ) : MainUiState()

    data class Success(
        val featuredDiscoveryList: List<FeaturedDiscovery>,
        val discoverCategoryList: List<Category>,
        val currentDeals: List<DiscoverySimplified>,
        val upcomingDeals: List<DiscoverySimplified>,
        val languageCode: String
    ) : MainUiState()
}
