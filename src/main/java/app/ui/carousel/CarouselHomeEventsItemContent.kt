/*
 * Adapts a composable lambda with a LazyItemScope receiver into a function object that takes the
 * scope as a plain argument and runs the lambda on it.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CarouselHomeEventsItemContent(
    private val content: @Composable LazyItemScope.() -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        scope.content()
    }
}
