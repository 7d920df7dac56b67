package com.telsano.sydaro.cast

/**
 *
 * Cast video content structure
 *
 * @property pid pid of the video
 * @property duration duration of the video
 * @property currentTime current time of the video
 */
class CastContent(val pid: String, val duration: Double = 0.0, val currentTime: Double = 0.0)
