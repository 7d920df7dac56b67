/*
 * Renders the user's subscription screen: a back row followed by a card that shows the plan's
 * title, price, billing recurrence, next payment text and a link to the bills history. Navigation
 * and the repository come from Koin as default parameters, so callers can pass their own instances
 * instead. The subscription is read from the repository while the screen composes, and both
 * navigation actions are handed down as function references.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.extension.toFormattedText
import com.telsano.sydaro.domain.model.UserSubscription
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.TextAlpha as textAlpha
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

import org.koin.compose.koinInject

@Composable
fun UserSubscriptionScreen(
    windowWidthSize: WindowWidthSize,
    modifier: Modifier = Modifier,
    navigation: MainNavigation = koinInject(),
    repository: UserRepository = koinInject()
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column centres its children, so this row overrides that with Start alignment to keep
        // the back control at the left edge.
        UserSubscriptionScreenBack(
            navigateUp = navigation::navigateUp,
            modifier = Modifier.align(Alignment.Start)
        )
        // The chosen width modifier becomes the receiver here, so the bare padding call below
        // chains onto it and this is passed to the card. The label and the card therefore share
        // one width. For example, a compact window fills the width, and any other window uses a
        // fixed 400dp.
        with(
            when {
                windowWidthSize.isWidthSizeCompact -> Modifier.fillMaxWidth()
                else -> Modifier.width(400.dp)
            }
        ) {
            Text(
                text = stringResource(R.string.user_subscription),
                modifier = padding(top = 16.dp, bottom = 8.dp),
                color = colorsMaterialTheme().onPrimary,
                style = typographyMaterialTheme().labelSmall
            )
            // userSubscription() runs directly during composition, so it is called again whenever
            // this scope recomposes.
            Subscription(
                subscription = repository.userSubscription(),
                navigateToBillsHistory = navigation::navigateToUserSubscriptionBillsHistory,
                modifier = this
            )
        }
    }
}

@Composable
fun UserSubscriptionScreenBack(
    navigateUp: () -> Unit,
    modifier: Modifier
) {
    // Padding comes before clickable, so the 12dp vertical padding lies outside the clickable area
    // and only the icon and label respond to taps.
    Row(
        modifier = modifier
            .padding(vertical = 12.dp)
            .wrapContentHeight()
            .wrapContentWidth()
            .clickable(onClick = navigateUp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_back_white_24dp),
            contentDescription = "Voltar"
        )
        Text(
            text = stringResource(R.string.back),
            modifier = Modifier.padding(start = 4.dp),
            color = colorsMaterialTheme().onSurfaceVariant,
            style = typographyMaterialTheme().labelMedium
        )
    }
}

@Composable
private fun Subscription(
    subscription: UserSubscription,
    navigateToBillsHistory: () -> Unit,
    modifier: Modifier
) {
    // Clip is applied before background so the fill takes the extraSmall shape's corners. Padding
    // is applied last so the content is inset inside the coloured surface rather than outside it.
    Column(
        modifier = modifier
            .clip(shapesMaterialTheme().extraSmall)
            .background(colorsMaterialTheme().surface)
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = subscription.title,
            modifier = Modifier.fillMaxWidth(),
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.Bold,
            style = typographyMaterialTheme().bodyLarge
        )
        // Price and recurrence form one annotated string so they wrap as a single line of text
        // while each keeps its own span style.
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                    // The formatted price is passed as the format argument of the price string
                    // resource, and the whole span is drawn bold at 16sp.
                    append(stringResource(R.string.user_subscription_price, subscription.price.toFormattedText()))
                }
                withStyle(SpanStyle(color = textAlpha)) {
                    append(
                        when (subscription.recurrence) {
                            UserSubscription.Recurrence.Quarter -> stringResource(R.string.user_subscription_recurrence_quarter)
                            UserSubscription.Recurrence.Monthly -> stringResource(R.string.user_subscription_recurrence_monthly)
                            UserSubscription.Recurrence.TwiceAMonth -> stringResource(R.string.user_subscription_recurrence_twice_a_month)
                            UserSubscription.Recurrence.TwiceAYear -> stringResource(R.string.user_subscription_recurrence_twice_a_year)
                            UserSubscription.Recurrence.Weekly -> stringResource(R.string.user_subscription_recurrence_weekly)
                            UserSubscription.Recurrence.Yearly -> stringResource(R.string.user_subscription_recurrence_yearly)
                        }
                    )
                }
            },
            color = colorsMaterialTheme().onPrimary,
            style = typographyMaterialTheme().bodyMedium
        )
        // nextPaymentText is displayed exactly as the model provides it. The top padding separates
        // it from the price line.
        Text(
            text = subscription.nextPaymentText,
            modifier = Modifier.padding(top = 8.dp),
            color = textAlpha,
            style = typographyMaterialTheme().bodyMedium
        )
        // The click target is limited to the text's own bounds, and the underline marks it as the
        // link that opens the bills history.
        Text(
            text = stringResource(R.string.user_subscription_bills_history_link),
            modifier = Modifier.clickable(onClick = navigateToBillsHistory),
            color = textAlpha,
            textDecoration = TextDecoration.Underline,
            style = typographyMaterialTheme().bodyMedium
        )
    }
}
