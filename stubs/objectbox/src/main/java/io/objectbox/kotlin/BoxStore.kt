// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore

inline fun <reified T> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)
