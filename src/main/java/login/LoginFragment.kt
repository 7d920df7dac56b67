package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.telsano.sydaro.R

/** The login prompt of the view-based UI: log in, register or close. */
class LoginFragment : Fragment() {
    lateinit var binding: Binding

    class Binding(val root: View) {
        val loginButton: Button = root.findViewById(R.id.loginButton)
        val registerButton: Button = root.findViewById(R.id.registerButton)
        val closeButton: ImageButton = root.findViewById(R.id.closeButton)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_login_prompt, container, false))
        return binding.root
    }
}
