package model

/** A program picked from a channel list: any content item of the catalogue. */
typealias Program = com.telsano.sydaro.domain.model.Content
