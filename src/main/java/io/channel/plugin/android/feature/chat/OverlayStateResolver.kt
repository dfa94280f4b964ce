package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.overlay.OverlayState

/**
 * Overlay state resolver for chat screen
 * Determines which overlay should be displayed based on current state
 *
 * Priority order:
 * 1. Command mode overlay (highest)
 * 2. Choices overlay
 * 3. Parameter description overlay
 * 4. Text overlay (lowest)
 */
internal class OverlayStateResolver(private val presenter: ChatPresenter) {

    /**
     * Resolve overlay state based on current input text and command state
     *
     * @param input Current input text
     * @param commandInputState Current command input state
     * @return OverlayState to display, or null if no overlay should be shown
     */
    fun resolve(
        input: String,
        commandInputState: CommandInputState?
    ): OverlayState? {
        // The elvis chain stops at the first non-null result, so an overlay further down appears
        // only when all earlier ones return null; reordering these calls changes which overlay
        // wins.
        return collectOverlayStateCommandModeOverlay(commandInputState)
            ?: collectOverlayStateChoicesOverlay(commandInputState)
            ?: collectOverlayStateParameterDescriptionOverlay(commandInputState)
            ?: presenter.collectOverlayStateTextOverlay(input)
    }
}
