/*
 * Tests the fetchers over HTTP against an ApiServerStandIn that holds apps for channel-1 and one
 * footer category. Each test instance starts its own server on a new port and points ApiService at
 * it before any test code runs. tearDown stops the server afterwards.
 */
package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.model.repo.MessagesRepo
import com.zoyi.channel.plugin.android.model.repo.UserChatRepo
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.response.App
import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.network.ApiServerStandIn
import io.channel.plugin.android.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

class FetchersTest {
    private val apps = AppsResponse(listOf(App("app-1", "Calendar")))
    /**
     * also sets baseUrl right after the server starts, so every fetch in the test goes to this
     * port's cached Retrofit.
     */
    private val server = ApiServerStandIn(mapOf("channel-1" to apps), listOf("faq"))
        .also { ApiService.baseUrl = it.url }

    @After
    fun tearDown() = server.close()

    @Test
    fun fetchesAppsOfChannelIntoBundle() = runBlocking {
        val userChatRepo = UserChatRepo(UserChat("chat-1"))
        val messagesRepo = MessagesRepo(listOf("Hi"))
        // The fetched apps become the bundle's third part, next to the given chat and messages.
        val bundle = UserChatBundleRepoFactory(userChatRepo, messagesRepo, AppsFetcher("channel-1"))

        assertEquals(userChatRepo, bundle.userChatRepo)
        assertEquals(messagesRepo, bundle.messagesRepo)
        assertEquals(apps, bundle.appsResponse)
        // channel-2 has no apps on the server, so AppsFetcher is expected to throw HttpException
        // with code 404.
        assertEquals(404, (runCatching { AppsFetcher("channel-2") }.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun footerCategoriesCompleteOnlyWhileServerAnswers() = runBlocking {
        FooterCategoriesFetcher()
        // Closed mid-test: the port no longer answers, so the second fetch must fail.
        server.close()

        assertTrue(runCatching { FooterCategoriesFetcher() }.isFailure)
    }
}
