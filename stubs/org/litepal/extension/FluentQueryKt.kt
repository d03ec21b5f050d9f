// Stand-in for LitePal's Kotlin extension: find<T>() as find(T::class.java).
package org.litepal.extension

import org.litepal.FluentQuery

inline fun <reified T> FluentQuery.find(): List<T> = find(T::class.java)
