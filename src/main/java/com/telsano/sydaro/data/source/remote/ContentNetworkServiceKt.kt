/*
 * Holds the image-kind list that ContentNetworkService uses as a default.
 */
@file:JvmName("ContentNetworkServiceKt")

package com.telsano.sydaro.data.source.remote

const val INCLUDE_IMAGES = "Background,Cover,Banner,PortraitArt"
