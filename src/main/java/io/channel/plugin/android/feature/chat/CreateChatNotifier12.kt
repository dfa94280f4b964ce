package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.ChannelIO

/**
 * Chat creation notifier
 * Notifies ChannelIO listeners about chat creation
 */
internal object CreateChatNotifier12 {

    /**
     * Notify listeners of chat creation
     */
    operator fun invoke(chatId: String?) {
        // Does nothing when no listener is set; a null chat ID is forwarded.
        ChannelIO.listener?.onChatCreated(chatId)
    }
}
