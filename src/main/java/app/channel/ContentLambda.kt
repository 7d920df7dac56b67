/*
 * Serves two pieces of Compose UI behind one Function2, chosen by kind: the main activity body and
 * the restricted-content dialog. Each body skips when the composer allows it, and otherwise wraps
 * its work in optional trace events. The main body hands a remembered nav controller to the
 * activity's navigator and measures the window to build a CardStyle. It then passes both to the
 * themed content, while the dialog body only forwards the captured close callback.
 */
package app.channel

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import app.auth.CrashLog
import app.common.NavController2
import app.config.CardStyle
import app.config.isListDetailLayout
import app.dialog.DialogRestrictedContents
import app.log.Logger
import app.theme.AppColors
import app.theme.TelsanoSydaroTheme
import com.telsano.sydaro.base.MainActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Composable content: [kind] 0 renders the main activity content,
 * any other value the restricted content dialog.
 */
class ContentLambda(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer and p2 the changed bitmask as a Number; other argument types
        // fail at the casts.
        when (kind) {
            0 -> invokeMainContent(p1 as Composer, (p2 as Number).toInt())
            else -> invokeRestrictedDialog(p1 as Composer, (p2 as Number).toInt())
        }
        return Unit
    }

    fun invokeMainContent(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer reports it may skip, the whole
        // body is skipped and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2023735948,
                    changed,
                    -1,
                    "com.telsano.sydaro.base.MainActivity.setContent.<anonymous> (MainActivity.kt:154)"
                )
            }

            var navController = rememberNavController(arrayOf<Navigator<*>>(), composer, 0)
            // When kind is 0, captured must be the MainActivity; anything else throws here.
            var capturedActivity = captured as MainActivity
            val navigator = capturedActivity.navigateController
            // Each non-skipped run replaces the navigator's navigate with a new NavController2
            // around the remembered controller, so navigation through the activity reaches this
            // composition's controller.
            navigator.navigate = NavController2(
                navController,
                navigator,
                6,
                capturedActivity.castViewModel.savedStateHandle
            )

            // This replace group must be closed by endReplaceGroup before the theme is composed;
            // the trace started inside it ends just before that close.
            composer.startReplaceGroup(1013822556)
            if (isTraceInProgress()) {
                traceEventStart(
                    1013822556,
                    0,
                    -1,
                    "com.telsano.sydaro.domain.ui.util.getWindowWidthSizeClass (ComposableUtils.kt:59)"
                )
            }

            var calculateWindowSizeClass = calculateWindowSizeClass(capturedActivity, composer, 0)
            Logger.instance.tag("getWindowWidthSizeClass")
            CrashLog.log(
                "heightSizeClass: " + calculateWindowSizeClass.heightSizeClass.toString(),
                "widthSizeClass: " + calculateWindowSizeClass.widthSizeClass.toString()
            )
            // Only the width class picks the second CardStyle argument, while the whole size class
            // goes to isListDetailLayout.
            val windowWidthSizeClass = calculateWindowSizeClass.widthSizeClass
            // Number of grid columns depends on the window width class
            val cardStyle = if (windowWidthSizeClass == WindowWidthSizeClass.Compact) {
                CardStyle(isListDetailLayout(calculateWindowSizeClass), 12)
            } else if (windowWidthSizeClass == WindowWidthSizeClass.Expanded) {
                CardStyle(isListDetailLayout(calculateWindowSizeClass), 10)
            } else if (windowWidthSizeClass == WindowWidthSizeClass.Medium) {
                CardStyle(isListDetailLayout(calculateWindowSizeClass), 6)
            } else {
                // Any other width class falls back to 12, like Compact; for example a Medium
                // window gives CardStyle(isListDetailLayout result, 6) and an Expanded one gives
                // 10.
                CardStyle(isListDetailLayout(calculateWindowSizeClass), 12)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()

            // The content gets the same nav controller, activity and card style, and becomes the
            // body of the remembered composable lambda passed into the theme.
            var content = DetailsContentViewModel(navController, capturedActivity, cardStyle)

            TelsanoSydaroTheme(
                AppColors.getCurrent(composer).background,
                cardStyle.listDetail,
                rememberComposableLambda(
                    283574786,
                    true,
                    content,
                    composer,
                    54
                ),
                composer,
                384
            )
            // Closes the trace opened at the start of this body.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    fun invokeRestrictedDialog(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    697129589,
                    changed,
                    -1,
                    "com.telsano.sydaro.ui.dialog.DialogRestrictedContentDestination.<anonymous> (Dialog.kt:44)"
                )
            }

            // For the dialog, captured must be the close callback, and it is passed on unchanged.
            var onClose = captured as Function0<Unit>
            DialogRestrictedContents.DialogRestrictedContent(
                onClose,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
