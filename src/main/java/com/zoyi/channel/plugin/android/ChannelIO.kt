/*
 * Process-wide holder of one optional ChannelPluginListener; while it is null, chat-created events
 * reach nobody.
 */
package com.zoyi.channel.plugin.android

object ChannelIO {
    /**
     * Set by the host app to hear about the plug-in's events
     */
    @JvmStatic
    var listener: ChannelPluginListener? = null
}

interface ChannelPluginListener {
    fun onChatCreated(chatId: String?)
}
