/*
 * Renders the text overlay of a top-10 channel card inside a box. A bottom-aligned column sits on
 * a 30% black tint and shows a bold single-line title, followed by a two-line description when one
 * exists. The caller's innerModifier starts the column's modifier chain, so its size and position
 * apply to the whole overlay.
 */
package app.ui.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.ContentItem
import app.theme.appColors
import app.theme.appTypography

class CarouselChannelTop10Content(val content: ContentItem) : BoxContentLambda() {
    @Composable
    override fun invoke(it: BoxScope, innerModifier: Modifier, p2: Composer, p3: Int) {
        // background comes before padding, so the tint also covers the 24.dp inset. The testTag
        // lets UI tests find this column.
        Column(modifier = innerModifier.background(Color.Black.copy(alpha = 0.3f)).padding(24.dp).testTag("CarouselChannelItem.CarouselChannelItemHomeTop10.background"), verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {
            Text(text = content.title, modifier = Modifier.fillMaxWidth(), color = appColors().onPrimary, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 1, style = appTypography().displaySmall)
            // An empty description skips the second Text entirely. For example, "" gives a
            // title-only overlay with no blank line under it.
            if (content.description().length > 0) {
                Text(text = content.description(), modifier = Modifier.fillMaxWidth(), color = appColors().onPrimary, overflow = TextOverflow.Ellipsis, maxLines = 2, style = appTypography().bodyLarge)
            }
        }
    }
}
