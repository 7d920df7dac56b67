/*
 * Holds the thread count that sizes the default network pool in AppExecutors.
 */
@file:JvmName("AppExecutorsKt")

package com.telsano.sydaro.util

const val THREAD_COUNT = 3
