/*
 * A FrameLayout base that holds at most one rx subscription per BindAction, so a view can replace
 * or stop a stream by its key.
 */
package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.zoyi.channel.plugin.android.bind.BindAction
import rx.Subscription

/**
 * Keeps the view's rx subscriptions by [BindAction]
 */
abstract class BaseView<T : ViewBinding>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val subscriptions = mutableMapOf<BindAction, Subscription>()

    fun bind(action: BindAction, subscription: Subscription) {
        // The old subscription under the same action is unsubscribed first, so binding twice never
        // leaves two streams feeding the view.
        unbind(action)
        subscriptions[action] = subscription
    }

    /**
     * False both when nothing is bound and when the bound subscription has already ended.
     */
    fun isRunning(action: BindAction) = subscriptions[action]?.isUnsubscribed == false

    fun unbind(action: BindAction) {
        subscriptions.remove(action)?.unsubscribe()
    }

    fun unbindAll() {
        // Teardown: every stream stops and the map empties, so isRunning is false for every action
        // afterwards.
        subscriptions.values.forEach { it.unsubscribe() }
        subscriptions.clear()
    }
}
