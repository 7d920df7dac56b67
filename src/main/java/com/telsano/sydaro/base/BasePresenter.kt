/*
 * Marker type for presenters; it declares no members, so any class can implement it.
 */
package com.telsano.sydaro.base

interface BasePresenter {
}
