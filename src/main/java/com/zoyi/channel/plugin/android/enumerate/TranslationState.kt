/*
 * States a TranslationInfo can carry; TRANSLATED is the only one defined.
 */
package com.zoyi.channel.plugin.android.enumerate

enum class TranslationState { TRANSLATED }
