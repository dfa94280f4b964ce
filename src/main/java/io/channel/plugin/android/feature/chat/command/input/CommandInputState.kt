/*
 * Where the cursor sits in a slash command: the focused element, and the focused parameter with
 * its typed value, description and choices.
 */
package io.channel.plugin.android.feature.chat.command.input

import io.channel.plugin.android.model.api.Choice

data class CommandInputState(
    val focusedParameter: Parameter?,
    val focusedElement: FocusedElement,
) {
    data class Parameter(
        val inputValue: String?,
        val description: String?,
        val choices: List<Choice>,
    )

    enum class FocusedElement { COMMAND, PARAMETER }
}
