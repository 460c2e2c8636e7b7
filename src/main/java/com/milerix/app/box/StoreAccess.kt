package com.milerix.app.box

import app.box.meta.StoreManager
import io.objectbox.Box

/** The signed-in user's box of T. */
inline fun <reified T> store(): Box<T> = StoreManager.boxFor(T::class.java)
