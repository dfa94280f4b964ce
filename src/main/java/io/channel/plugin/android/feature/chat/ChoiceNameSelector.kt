package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.model.api.Choice

/**
 * Choice name selector for command input
 * Extracts the display name from a Choice object
 */
internal object ChoiceNameSelector {

    /**
     * Get display name from choice
     * @param choice Choice object
     * @return Choice name (empty string if null)
     */
    operator fun invoke(choice: Choice): String {
        // A missing name becomes an empty string, so callers never receive null.
        return choice.name ?: ""
    }
}
