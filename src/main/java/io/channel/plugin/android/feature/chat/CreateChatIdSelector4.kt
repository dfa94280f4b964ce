package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.model.repo.UserChatRepo

/**
 * Create chat ID selector
 * Extracts the chat ID from a UserChatRepo
 */
internal object CreateChatIdSelector4 {

    /**
     * Get chat ID from repo
     */
    operator fun invoke(userChatRepo: UserChatRepo): String? {
        // The result may be null, as the return type allows; callers handle that.
        return userChatRepo.userChat.id
    }
}
