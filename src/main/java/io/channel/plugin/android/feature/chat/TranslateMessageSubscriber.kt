/*
 * Handles the reply to one message translation request. On success it builds a TRANSLATED
 * TranslationInfo from the returned blocks, saves it in the shared translation store under the
 * key, and passes it to the chat adapter for the message. On error it drops the key from the store
 * and hands the adapter null for that message.
 */
package io.channel.plugin.android.feature.chat

import com.zoyi.channel.plugin.android.enumerate.TranslationState
import com.zoyi.channel.plugin.android.model.etc.TranslationInfo
import com.zoyi.channel.plugin.android.model.repo.TranslationRepo
import com.zoyi.channel.plugin.android.network.RestSubscriber
import com.zoyi.channel.plugin.android.network.RetrofitException

import io.channel.plugin.android.store.TranslationStore

/**
 * Message translation subscriber
 * Stores successful translations in the translation store and clears the entry on failure
 */
class TranslateMessageSubscriber(
    private val translationKey: String,
    private val presenter: ChatPresenter,
    private val messageId: String,
) : RestSubscriber<TranslationRepo>() {
    override fun onSuccess(repo: TranslationRepo) {
        val translationInfo = TranslationInfo(
            translationKey,
            repo.blocks,
            TranslationState.TRANSLATED
        )
        // The store and the adapter receive the same TranslationInfo instance.
        TranslationStore.get().translation.upsert(translationInfo)
        presenter.adapterModel.updateTranslationInfo(messageId, translationInfo)
    }

    override fun onError(error: RetrofitException) {
        TranslationStore.get().translation.removeByKey(translationKey)
        presenter.adapterModel.updateTranslationInfo(messageId, null)
    }
}
