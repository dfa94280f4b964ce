/*
 * Keys under which BaseView keeps at most one rx subscription each.
 */
package com.zoyi.channel.plugin.android.bind

enum class BindAction { BIND_VIDEO_SIGNAL }
