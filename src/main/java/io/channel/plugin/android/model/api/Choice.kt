/*
 * One selectable value of a command parameter; its name may be null.
 */
package io.channel.plugin.android.model.api

data class Choice(val name: String?)
