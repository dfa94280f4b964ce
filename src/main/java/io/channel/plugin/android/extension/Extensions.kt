/*
 * Small rx and null helpers. call pairs an Observable with its value handler, and bind subscribes
 * it and hands the subscription to a BaseView, which stops whatever was bound under that action
 * before. orElse gives the receiver, or the default when the receiver is null.
 */
package io.channel.plugin.android.extension

import com.zoyi.channel.plugin.android.bind.BindAction
import io.channel.plugin.android.base.view.BaseView
import rx.Observable

class ObservableCall<T>(private val observable: Observable<T>, private val onNext: (T) -> Unit) {
    /**
     * Subscribes, and lets the view keep the subscription under the action
     */
    fun bind(view: BaseView<*>, action: BindAction) = view.bind(action, observable.subscribe { onNext(it) })
}

fun <T> Observable<T>.call(onNext: (T) -> Unit) = ObservableCall(this, onNext)

fun <T> T?.orElse(default: T): T = this ?: default
