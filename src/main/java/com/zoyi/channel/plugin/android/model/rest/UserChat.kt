/*
 * A user chat, known here only by its nullable id.
 */
package com.zoyi.channel.plugin.android.model.rest

data class UserChat(val id: String?)
