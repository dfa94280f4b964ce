/*
 * Runs the plug-in's network, notifier, presenter and translation pieces together from the command
 * line. An ApiServerStandIn serves apps for channel-1 and one footer category, and ApiService is
 * pointed at it. Each argument is fetched, bundled and passed to the chat-created notifier. After
 * the server closes, a ChatPresenter on an Unconfined scope gets input and a command state, and
 * one translation goes through TranslateMessageSubscriber into its adapter model.
 */
import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.ChannelPluginListener
import com.zoyi.channel.plugin.android.model.repo.MessagesRepo
import com.zoyi.channel.plugin.android.model.repo.TranslationRepo
import com.zoyi.channel.plugin.android.model.repo.UserChatRepo
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.feature.chat.*
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.model.response.App
import io.channel.plugin.android.model.response.AppsResponse
import io.channel.plugin.android.network.ApiServerStandIn
import io.channel.plugin.android.network.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import rx.Observable

// Runs the chat helpers against the API server stand-in, for the channel ids given as arguments.
fun main(args: Array<String>) = runBlocking {
    val apps = mapOf("channel-1" to AppsResponse(listOf(App("app-1", "Calendar"))))
    ApiServerStandIn(apps, listOf("faq")).use { server ->
        ApiService.baseUrl = server.url
        ChannelIO.listener = object : ChannelPluginListener {
            override fun onChatCreated(chatId: String?) = println("chat created: $chatId")
        }
        for (channelId in args) {
            // A failed fetch, such as a channel the server has no apps for, is printed instead of
            // ending the loop.
            val appsResponse = runCatching { AppsFetcher(channelId) }.onFailure { println("$channelId: $it") }
            val userChatRepo = UserChatRepo(UserChat("chat-$channelId"))
            // continue skips both the bundle and the notifier for a failed channel, so the
            // arguments channel-1 channel-2 print one bundle.
            println("bundle: ${UserChatBundleRepoFactory(userChatRepo, MessagesRepo(listOf("Hi")), appsResponse.getOrNull() ?: continue)}")
            CreateChatNotifier3(CreateChatIdSelector1(userChatRepo))
        }
        // Called inside use, while the server still answers; FetchersTest expects this call to
        // fail once the server is closed.
        FooterCategoriesFetcher()
        println("footer categories fetched")
    }

    // Unconfined runs the presenter's collectors at once in this thread, so each assignment below
    // reaches the view before the next line runs.
    val presenter = ChatPresenter(object : ChatView {
        override fun onCommandStateChange(commandInputState: CommandInputState) = println("command state: $commandInputState")
        override fun setOverlayState(overlayState: OverlayState?) = println("overlay: $overlayState")
    }, CoroutineScope(Dispatchers.Unconfined))
    presenter.input.value = "/remind"
    presenter.commandInputState.value = CommandInputState(
        CommandInputState.Parameter(null, "When", listOf(Choice("today"), Choice(null))),
        CommandInputState.FocusedElement.PARAMETER,
    )

    // just emits during subscribe, so the adapter model is already updated when the next line
    // reads it.
    Observable.just(TranslationRepo(listOf("Bonjour"))).subscribe(TranslateMessageSubscriber("message-1:fr", presenter, "message-1"))
    println("translation: ${presenter.adapterModel.getTranslationInfo("message-1")}")
}
