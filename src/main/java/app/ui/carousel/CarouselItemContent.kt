/*
 * Renders one lazy-list cell of a banner carousel by looking up the item at the given index and
 * choosing a banner composable by its type. Subscription items and TaboolaItem entries get their
 * own banners with no click callback, while every other item gets CarouselBannerItem with a
 * remembered click lambda that forwards to onItemClick. Each branch opens its own replace group
 * inside an outer one, and each start is matched by an end before the trace closes, so the groups
 * must stay paired when branches are added.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.model.ContentItem
import app.model.TaboolaItem
import app.theme.AppColors

class CarouselItemContent(
    val contents: List<ContentItem>,
    val aspectRatio: Float,
    val enabled: Boolean,
    val onItemClick: (ContentItem) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Worked values: with changed 0 and neither the scope nor the index reported as changed,
        // dirty becomes 2 and then 18; if both report changes, it becomes 4 and then 36.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The first argument is false only when dirty's masked bits equal 146, which needs bit 128
        // from changed, since the lookups above add only 2, 4, 16 or 32; otherwise the body runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            // An index outside contents makes get throw, so the index must fall within the list.
            val content = contents.get(index)
            composer.startReplaceGroup(-104212863)
            // The scope-derived modifier gets the fixed aspect ratio once and is shared by all
            // three banner branches.
            val bannerModifier =
                androidx.compose.foundation.lazy.a_2.f(lazyItemScope, Modifier, 0.0f, 1, null)
                    .aspectRatio(aspectRatio)
            val itemEnabled = enabled
            if (content is ContentItem.Subscription) {
                composer.startReplaceGroup(-104082974)
                CarouselBannerItemSubscription(
                    enabled = itemEnabled, modifier = bannerModifier,
                    composer = composer, changed = 0,
                )
                composer.endReplaceGroup()
            } else if (content is TaboolaItem) {
                composer.startReplaceGroup(-103832277)
                CarouselBannerItemTaboola(
                    enabled = itemEnabled,
                    item = content,
                    modifier =
                        bannerModifier.verticalGradientBackground(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                AppColors.current(composer).primaryContainer,
                            ),
                        ),
                    composer = composer,
                    changed = 0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-103234039)
                // Remembers the click callback bound to this item.
                composer.startReplaceGroup(-1633490746)
                val onItemClick = this.onItemClick
                // Using or instead of || runs both comparisons on every pass, so each records its
                // value; the lambda is rebuilt when the callback or the item instance changes, or
                // on the first pass.
                val invalid = composer.changed(onItemClick) or composer.changedInstance(content)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = { onItemClick(content) }
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                CarouselBannerItem(
                    item = content,
                    enabled = enabled,
                    onItemClick = onClick,
                    modifier = bannerModifier,
                    composer = composer,
                    changed = 0,
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
