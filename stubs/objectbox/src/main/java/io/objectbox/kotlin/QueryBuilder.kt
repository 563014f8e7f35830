// Stand-in for ObjectBox (io.objectbox), used where its native library can't load (Arm).
package io.objectbox.kotlin

import io.objectbox.Property
import io.objectbox.query.QueryBuilder

/** Kotlin Int values for the long condition. */
fun <T> QueryBuilder<T>.equal(property: Property<T>, value: Int): QueryBuilder<T> = equal(property, value.toLong())
