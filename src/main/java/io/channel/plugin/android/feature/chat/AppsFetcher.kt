package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.network.ApiService

/**
 * Apps fetcher for apps API call
 * Fetches available apps for the given channel ID
 */
internal object AppsFetcher {

    /**
     * Fetch apps for the given channel ID
     * @param channelId Channel ID
     * @return AppsResponse containing available apps
     */
    suspend operator fun invoke(channelId: String): AppsResponse {
        // Must be called from a coroutine; the channel ID is passed through without any empty or
        // format check.
        return ApiService.appStoreApi.awaitGetApps(channelId)
    }
}
