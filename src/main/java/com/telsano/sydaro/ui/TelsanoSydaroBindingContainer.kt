/*
 * Lifecycle hooks for a container: create, refresh, then release.
 */
package com.telsano.sydaro.ui

interface TelsanoSydaroBindingContainer {
    fun factory()
    fun update()
    fun clean()
}
