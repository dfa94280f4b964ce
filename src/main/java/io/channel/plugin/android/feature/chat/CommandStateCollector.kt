package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.feature.chat.command.input.CommandInputState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for command input state changes
 * Delegates state change handling to the presenter's view
 */
internal class CommandStateCollector(
    private val presenter: ChatPresenter
) : FlowCollector<CommandInputState> {

    /**
     * Forwards every emitted state to the view as is; this collector does no filtering or
     * deduplication.
     */
    override suspend fun emit(commandInputState: CommandInputState) {
        presenter.view.onCommandStateChange(commandInputState)
    }
}
