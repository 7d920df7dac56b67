package taboola

import android.content.Context
import android.view.View
import app.lambda.SwitchLambda
import com.taboola.android.TBLClassicPage
import com.taboola.android.Taboola
import com.telsano.sydaro.base.MainActivity

/** The activity's Taboola page; [load] builds one recommendations unit in a container view. */
class TaboolaImpl(private val activity: MainActivity) {
    val context: Context get() = activity
    val page: TBLClassicPage by lazy { Taboola.getClassicPage("https://www.sydaro.com.br", "article") }

    fun load(): View = SwitchLambda(activity, 13).invoke(null) as View
}
