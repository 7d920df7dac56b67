package com.telsano.sydaro.data.api

/**
 * Marker for the Retrofit service interfaces that RemoteDataSource.request runs.
 */
interface API
