/*
 * Three selectors, one per overlay kind. Each returns its overlay for a command input state, or
 * null when it does not apply or the state is null.
 */
package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.feature.chat.command.input.CommandInputState
import io.channel.plugin.android.feature.chat.overlay.OverlayState

/**
 * CommandMode is returned only while the command itself is focused, whatever parameter is set.
 */
internal fun collectOverlayStateCommandModeOverlay(commandInputState: CommandInputState?): OverlayState? =
    OverlayState.CommandMode.takeIf {
        commandInputState?.focusedElement == CommandInputState.FocusedElement.COMMAND
    }

/**
 * An empty choice list gives null, never an empty Choices overlay. ChatPresenterTest expects a
 * nameless Choice to appear as an empty name.
 */
internal fun collectOverlayStateChoicesOverlay(commandInputState: CommandInputState?): OverlayState? =
    commandInputState?.focusedParameter?.choices
        ?.takeIf { it.isNotEmpty() }
        ?.let { choices -> OverlayState.Choices(choices.map { ChoiceNameSelector(it) }) }

/**
 * Focus is not checked here, so any described parameter yields an overlay.
 */
internal fun collectOverlayStateParameterDescriptionOverlay(commandInputState: CommandInputState?): OverlayState? =
    commandInputState?.focusedParameter?.description?.let { OverlayState.ParameterDescription(it) }
