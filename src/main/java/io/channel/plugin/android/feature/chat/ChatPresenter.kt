/*
 * Presenter of the chat screen. Input text and the command input state are StateFlows, and the
 * collectors launched at construction turn their changes into command-state and overlay calls on
 * the ChatView. The adapter model keeps each message's translation info for the list.
 */
package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.model.etc.TranslationInfo
import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.overlay.OverlayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Chat screen view, handed in by the chat screen
 */
interface ChatView {
    fun onCommandStateChange(commandInputState: CommandInputState)
    fun setOverlayState(overlayState: OverlayState?)
}

/**
 * Translation info of each message, by message id
 */
class ChatAdapterModel {
    /**
     * Storing null keeps the id as a key, but get returns null in both cases, so a cleared
     * translation and an unknown message read the same.
     */
    private val translationInfos = mutableMapOf<String, TranslationInfo?>()

    fun updateTranslationInfo(messageId: String, translationInfo: TranslationInfo?) {
        translationInfos[messageId] = translationInfo
    }

    fun getTranslationInfo(messageId: String): TranslationInfo? = translationInfos[messageId]
}

/**
 * Both collectors start in the constructor, so values are delivered on the given scope's
 * dispatcher and stop when that scope is cancelled.
 */
class ChatPresenter(val view: ChatView, scope: CoroutineScope) {
    val adapterModel = ChatAdapterModel()
    val input = MutableStateFlow("")
    val commandInputState = MutableStateFlow<CommandInputState?>(null)

    init {
        // Only non-null states reach CommandStateCollector, so setting the state back to null
        // sends nothing there.
        scope.launch { commandInputState.filterNotNull().collect(CommandStateCollector(this@ChatPresenter)) }
        scope.launch {
            // StateFlows always hold a value, so combine resolves at once for ("", null) and again
            // whenever either flow changes. The test expects null first, then Text("/remind").
            combine(input, commandInputState, OverlayStateResolver(this@ChatPresenter)::resolve)
                .collect(OverlayStateCollector(this@ChatPresenter))
        }
    }

    /**
     * Input "/remind" gives Text("/remind"), and empty input gives null, meaning no text overlay.
     */
    fun collectOverlayStateTextOverlay(input: String): OverlayState? =
        if (input.isNotEmpty()) OverlayState.Text(input) else null
}
