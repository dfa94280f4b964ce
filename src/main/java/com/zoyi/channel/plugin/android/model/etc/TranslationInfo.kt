/*
 * One translated message: its store key, the translated text blocks and their state.
 */
package com.zoyi.channel.plugin.android.model.etc

import com.zoyi.channel.plugin.android.enumerate.TranslationState

data class TranslationInfo(val key: String, val blocks: List<String>, val state: TranslationState)
