/*
 * One process-wide map of translations. upsert replaces any entry with the same key, removeByKey
 * drops it, and get gives null for a key never stored or already removed. Entries outlive any one
 * screen or test that wrote them.
 */
package io.channel.plugin.android.store

import com.zoyi.channel.plugin.android.model.etc.TranslationInfo

/**
 * Translations of messages, keyed by [TranslationInfo.key]
 */
class TranslationStore private constructor() {
    val translation = Translations()

    class Translations {
        private val items = mutableMapOf<String, TranslationInfo>()

        fun upsert(translationInfo: TranslationInfo) {
            items[translationInfo.key] = translationInfo
        }

        fun removeByKey(key: String) {
            items.remove(key)
        }

        operator fun get(key: String): TranslationInfo? = items[key]
    }

    companion object {
        private val instance = TranslationStore()

        fun get() = instance
    }
}
