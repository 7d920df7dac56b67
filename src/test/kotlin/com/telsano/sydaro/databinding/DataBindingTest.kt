package com.telsano.sydaro.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.telsano.sydaro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's data-binding layouts inflate into their bindings (through the app's mappers). */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLoginScreenInflatesIntoItsBinding() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sydaro)
        val binding: FragmentLoginBinding? = FragmentLoginBinding.inflate(LayoutInflater.from(context))

        assertNotNull(binding)
        assertEquals(R.id.login_button, binding!!.loginButton.id)
        assertSame(binding.root, binding.loadingContainer.parent)
        assertSame(binding, DataBindingUtil.getBinding<FragmentLoginBinding>(binding.root))
    }
}
