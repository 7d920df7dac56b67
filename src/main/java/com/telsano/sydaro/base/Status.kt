/*
 * The three states a Resource reports: success, error or loading.
 */
package com.telsano.sydaro.base

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
