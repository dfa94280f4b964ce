/*
 * Turns an rx Subscriber into two callbacks. An error that already is a RetrofitException is
 * passed on unchanged, and any other error is wrapped with the original as its cause, so
 * subclasses handle a single error type. Completion does nothing.
 */
package com.zoyi.channel.plugin.android.network

import rx.Subscriber

class RetrofitException(cause: Throwable) : RuntimeException(cause)

/**
 * Subscriber of an API call: its value goes to [onSuccess], its error, wrapped, to [onError]
 */
abstract class RestSubscriber<T> : Subscriber<T>() {
    abstract fun onSuccess(repo: T)
    abstract fun onError(error: RetrofitException)

    override fun onNext(t: T) = onSuccess(t)

    override fun onError(e: Throwable) = onError(e as? RetrofitException ?: RetrofitException(e))

    override fun onCompleted() = Unit
}
