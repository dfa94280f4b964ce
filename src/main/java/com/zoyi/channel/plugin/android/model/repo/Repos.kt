/*
 * Plain value holders passed from fetchers to subscribers. UserChatBundleRepo joins a chat, its
 * messages and the channel's apps into one value.
 */
package com.zoyi.channel.plugin.android.model.repo

import com.zoyi.channel.plugin.android.model.rest.UserChat
import io.channel.plugin.android.model.response.AppsResponse

data class UserChatRepo(val userChat: UserChat)

data class MessagesRepo(val messages: List<String>)

data class UserChatBundleRepo(
    val userChatRepo: UserChatRepo,
    val messagesRepo: MessagesRepo,
    val appsResponse: AppsResponse,
)

data class TranslationRepo(val blocks: List<String>)
