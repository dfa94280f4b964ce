/*
 * Bundles a user chat, its messages and the apps response into one UserChatBundleRepo by passing
 * the three values straight to its constructor.
 */
package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.model.repo.MessagesRepo
import com.zoyi.channel.plugin.android.model.repo.UserChatBundleRepo
import com.zoyi.channel.plugin.android.model.repo.UserChatRepo

import io.channel.plugin.android.model.response.AppsResponse

/**
 * UserChatBundleRepo factory
 * Creates UserChatBundleRepo from user chat, messages and apps data
 */
internal object UserChatBundleRepoFactory {

    operator fun invoke(
        userChatRepo: UserChatRepo,
        messagesRepo: MessagesRepo,
        appsResponse: AppsResponse
    ): UserChatBundleRepo {
        // No checks or conversions happen here, and the arguments go in the constructor's order.
        return UserChatBundleRepo(
            userChatRepo,
            messagesRepo,
            appsResponse
        )
    }
}
