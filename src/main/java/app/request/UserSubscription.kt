package app.request

/** Subscription block of the account JSON (app.data.User): the domain model's UserSubscription. */
typealias UserSubscription = com.telsano.sydaro.domain.model.UserSubscription
