package sydaro.ui.app

/**
 * The shell's app state is the readable com.telsano.sydaro.ui.app.UiAppState, which MainViewModel
 * holds; the renamed copy sydaro/ui/app/UiAppState.kt stays out of the build.
 */
typealias UiAppState = com.telsano.sydaro.ui.app.UiAppState
