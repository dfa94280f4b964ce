/*
 * Tests the chat presenter's wiring, with the test class itself acting as ChatView and recording
 * every command state and overlay it is handed. An Unconfined scope delivers each flow update
 * before the next statement runs, so the recorded lists can be checked in order. Other cases check
 * the chat-created notifier and selector pairs, the overlay resolver's priority,
 * AutoCompleteStateComparator, and what TranslateMessageSubscriber writes to the store and the
 * adapter model.
 */
package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.ChannelPluginListener
import com.zoyi.channel.plugin.android.enumerate.TranslationState
import com.zoyi.channel.plugin.android.model.etc.TranslationInfo
import com.zoyi.channel.plugin.android.model.repo.TranslationRepo
import com.zoyi.channel.plugin.android.model.repo.UserChatRepo
import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.command.input.CommandInputState.FocusedElement.COMMAND
import io.channel.plugin.android.feature.chat.command.input.CommandInputState.FocusedElement.PARAMETER
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import io.channel.plugin.android.model.api.Choice
import io.channel.plugin.android.store.TranslationStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Observable

class ChatPresenterTest : ChatView {
    private val commandStates = mutableListOf<CommandInputState>()
    private val overlayStates = mutableListOf<OverlayState?>()
    /**
     * Built in a field initializer, so the collectors start, and record the first null overlay,
     * before each test body runs. JUnit creates a fresh instance for every test.
     */
    private val presenter = ChatPresenter(this, CoroutineScope(Dispatchers.Unconfined))

    override fun onCommandStateChange(commandInputState: CommandInputState) {
        commandStates += commandInputState
    }

    override fun setOverlayState(overlayState: OverlayState?) {
        overlayStates += overlayState
    }

    /**
     * Packs varargs choices into a Parameter to keep the states below short.
     */
    private fun parameter(inputValue: String?, description: String?, vararg choices: Choice) =
        CommandInputState.Parameter(inputValue, description, choices.toList())

    @Test
    fun notifiesCreatedChatIdOnlyToSetListener() {
        val chatIds = mutableListOf<String?>()
        val userChatRepo = UserChatRepo(UserChat("chat-1"))
        val pairs = listOf<(UserChatRepo) -> Unit>(
            { CreateChatNotifier3(CreateChatIdSelector1(it)) },
            { CreateChatNotifier6(CreateChatIdSelector4(it)) },
            { CreateChatNotifier9(CreateChatIdSelector7(it)) },
            { CreateChatNotifier12(CreateChatIdSelector10(it)) },
        )
        // With no listener set, the first round must report nothing. Only the second round adds
        // ids, one for each of the four pairs.
        ChannelIO.listener = null
        pairs.forEach { it(userChatRepo) }
        ChannelIO.listener = object : ChannelPluginListener {
            override fun onChatCreated(chatId: String?) {
                chatIds += chatId
            }
        }
        pairs.forEach { it(userChatRepo) }
        // Cleared so the global listener does not leak into other tests.
        ChannelIO.listener = null

        // Four pairs each report "chat-1" once, and the round without a listener added none.
        assertEquals(List(4) { "chat-1" }, chatIds)
    }

    @Test
    fun handsCommandStatesAndResolvedOverlayToView() {
        // Choice(null) checks how a nameless choice is shown.
        val state = CommandInputState(parameter(null, "When", Choice("today"), Choice(null)), PARAMETER)
        // Overlays in order: ("", null) gives null, "/remind" gives Text, then the state with
        // choices gives Choices. Clearing the state returns to Text, and empty input gives null.
        presenter.input.value = "/remind"
        presenter.commandInputState.value = state
        presenter.commandInputState.value = null
        presenter.input.value = ""

        // The state set to null is filtered out, so one state is recorded.
        assertEquals(listOf(state), commandStates)
        val expected = listOf(null, OverlayState.Text("/remind"), OverlayState.Choices(listOf("today", "")))
        assertEquals(expected + OverlayState.Text("/remind") + null, overlayStates)
    }

    @Test
    fun resolvesOverlayInPriorityOrderAndComparesAutoComplete() {
        // Called directly, without flows, to check the priority order on its own.
        val resolver = OverlayStateResolver(presenter)
        val full = CommandInputState(parameter("a", "When", Choice("today")), COMMAND)
        val described = CommandInputState(parameter("a", "When"), PARAMETER)

        // Command focus: CommandMode wins over the choices and description that full also carries.
        assertEquals(OverlayState.CommandMode, resolver.resolve("/", full))
        // Parameter focus with choices: Choices outrank the description.
        assertEquals(OverlayState.Choices(listOf("today")), resolver.resolve("/", full.copy(focusedElement = PARAMETER)))
        // No choices, so the description shows.
        assertEquals(OverlayState.ParameterDescription("When"), resolver.resolve("/", described))
        // No parameter at all, so the typed text shows.
        assertEquals(OverlayState.Text("/"), resolver.resolve("/", described.copy(focusedParameter = null)))
        // These three asserts expect true for two parameter-focused states that differ only in
        // choices, and false when the focus differs or one parameter is null.
        assertTrue(AutoCompleteStateComparator(described, full.copy(focusedElement = PARAMETER)))
        assertFalse(AutoCompleteStateComparator(described, full))
        assertFalse(AutoCompleteStateComparator(described, described.copy(focusedParameter = null)))
    }

    @Test
    fun storesTranslationOnSuccessAndRemovesItOnFailure() {
        // The store is the process singleton, so entries persist across tests; the failure step
        // below removes this one.
        val store = TranslationStore.get().translation
        Observable.just(TranslationRepo(listOf("Bonjour")))
            .subscribe(TranslateMessageSubscriber("m1:fr", presenter, "m1"))

        // The given key becomes the info's key, the blocks come from the repo, and the state is
        // TRANSLATED.
        val translated = TranslationInfo("m1:fr", listOf("Bonjour"), TranslationState.TRANSLATED)
        assertEquals(translated, store["m1:fr"])
        assertEquals(translated, presenter.adapterModel.getTranslationInfo("m1"))

        // Any error, here IllegalStateException, is expected to remove the store entry and clear
        // the message's adapter info.
        Observable.error<TranslationRepo>(IllegalStateException())
            .subscribe(TranslateMessageSubscriber("m1:fr", presenter, "m1"))

        assertNull(store["m1:fr"])
        assertNull(presenter.adapterModel.getTranslationInfo("m1"))
    }
}
