package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.feature.chat.command.input.CommandInputState

/**
 * Auto-complete state comparison helper
 * Compares focused parameter and element to determine if auto-complete should update
 */
internal object AutoCompleteStateComparator {

    /**
     * Check if auto-complete state is unchanged
     * @param oldState Previous command input state
     * @param newState Current command input state
     * @return true if focused parameter input and focused element are equal, false otherwise
     */
    operator fun invoke(
        oldState: CommandInputState,
        newState: CommandInputState
    ): Boolean {
        // A missing focused parameter counts as a null input, so two states that both lack one
        // compare equal when their focused elements match.
        return oldState.focusedParameter?.inputValue == newState.focusedParameter?.inputValue &&
            oldState.focusedElement == newState.focusedElement
    }
}
