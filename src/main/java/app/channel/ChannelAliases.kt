package app.channel

/**
 * ChannelViewModel is the renamed copy of the readable MainViewModel (app/channel/ChannelViewModel.kt
 * stays out of the build); Navigator2 is the app's main navigator, the domain MainNavigation.
 */
typealias ChannelViewModel = com.telsano.sydaro.base.MainViewModel
typealias Navigator2 = com.telsano.sydaro.domain.navigation.MainNavigation
