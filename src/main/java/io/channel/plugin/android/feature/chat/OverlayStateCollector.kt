package io.channel.plugin.android.feature.chat

import io.channel.plugin.android.feature.chat.overlay.OverlayState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for overlay state changes in chat screen
 * Delegates overlay state rendering to the view
 */
internal class OverlayStateCollector(
    private val presenter: ChatPresenter
) : FlowCollector<OverlayState?> {

    /**
     * Null is forwarded too; the resolver uses null to mean no overlay should be shown.
     */
    override suspend fun emit(value: OverlayState?) {
        presenter.view.setOverlayState(value)
    }
}
