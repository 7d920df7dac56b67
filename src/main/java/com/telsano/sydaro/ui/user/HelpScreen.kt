/*
 * Shows the help screen by hosting a fragment inside the shared fragment container.
 */
package com.telsano.sydaro.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.ui.TelsanoSydaroFragmentContainer
import com.telsano.sydaro.user.help.HelpFragment

@Composable
fun HelpScreen(
    modifier: Modifier,
) {
    TelsanoSydaroFragmentContainer(
        fragment = HelpFragment.newInstance(),
        modifier = modifier,
    )
}
