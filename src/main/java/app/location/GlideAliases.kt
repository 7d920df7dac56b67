package app.location

/** The renamed app.* code names the app's generated Glide request manager here. */
typealias GlideRequests = com.telsano.sydaro.application.GlideRequests
