/*
 * The overlays the chat input can show: command mode, a list of choice names, a parameter
 * description or the raw typed text.
 */
package io.channel.plugin.android.feature.chat.overlay

sealed class OverlayState {
    object CommandMode : OverlayState()
    data class Choices(val names: List<String>) : OverlayState()
    data class ParameterDescription(val description: String) : OverlayState()
    data class Text(val input: String) : OverlayState()
}
