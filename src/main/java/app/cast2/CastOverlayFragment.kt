/*
 * Inflates the cast overlay and keeps three of its views in lateinit fields. It then starts a
 * CastSessionCallback task and a RadioLambda against the main activity.
 */
package app.cast2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.radio.RadioLambda
import app.ui2.withMainActivity
import com.telsano.sydaro.R
import tasks.launchTask

class CastOverlayFragment : Fragment() {
    lateinit var castBackground: AppCompatImageView
    lateinit var castTitle: AppCompatTextView
    lateinit var castIcon: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.cast_overlay, container, false).also { overlay ->
            castBackground = overlay.findViewById(R.id.cast_background)
            castTitle = overlay.findViewById(R.id.cast_title)
            castIcon = overlay.findViewById(R.id.cast_icon)
            // Both start only after the three views are looked up, so they get this fragment with
            // its lateinit fields already set.
            launchTask(CastSessionCallback(this))
            withMainActivity(this, RadioLambda(overlay, this, 3))
        }
    }
}
