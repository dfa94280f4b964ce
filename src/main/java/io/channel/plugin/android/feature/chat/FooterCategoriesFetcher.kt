package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.network.ApiService

/**
 * Footer categories fetcher
 * Fetches footer categories from API
 */
internal object FooterCategoriesFetcher {

    /**
     * Fetch footer categories from API
     */
    suspend operator fun invoke() {
        // The response is discarded; callers get only completion or failure.
        ApiService.frontApi.getFooterCategories()
    }
}
