/*
 * Body of the channel apps call, decoded from JSON by Gson.
 */
package io.channel.plugin.android.model.response

data class AppsResponse(val apps: List<App>)

data class App(val id: String, val name: String)
