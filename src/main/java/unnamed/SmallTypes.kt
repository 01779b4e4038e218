/*
 * Declares easing, pooling and item lifecycle interfaces plus empty classes. InjectionTarget holds
 * three lateinit properties that throw UninitializedPropertyAccessException if read before they
 * are set.
 */
package unnamed

import android.content.Context

interface Easing {
    fun easeIn(t: Double, b: Double, c: Double, d: Double): Double
    fun easeInOut(t: Double, b: Double, c: Double, d: Double): Double
    fun easeOut(t: Double, b: Double, c: Double, d: Double): Double
}

interface Poolable<T>

interface Pool<T> {
    fun acquire(): T?
    fun release(item: T)
}

interface Item

interface ItemLifecycle<T> {
    fun obtain(): T?
    fun release(item: T)
    fun bind(item: T)
}

class ServiceInfo

class RegisterPresenter

class SettingsStore

class RequestClient<T>

class InjectionTarget {
    lateinit var client: RequestClient<*>
    lateinit var context: Context
    lateinit var settings: SettingsStore
}
