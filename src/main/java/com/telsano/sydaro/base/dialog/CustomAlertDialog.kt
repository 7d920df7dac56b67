/*
 * Wraps an AlertDialog in a Dialog subclass that forwards most calls to it, adds lifecycle guards
 * and keeps DialogManager's visibility flag in step. The nested Builder configures an
 * AlertDialog.Builder and remembers the dismiss listener. create() builds the AlertDialog and
 * hands both to the wrapper. The wrapper replaces the AlertDialog's dismiss listener with its own,
 * which clears the flag and then calls the remembered listener. When the context is a
 * LifecycleOwner, the wrapper observes it, lets show() proceed only in RESUMED, and dismisses on
 * ON_DESTROY.
 */
package com.telsano.sydaro.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telsano.sydaro.domain.extension.logException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Internal, so code outside this module gets instances only through Builder.create().
 */
class CustomAlertDialog internal constructor(
    private val alertDialog: AlertDialog,
    context: Context,
    onDismissListener: DialogInterface.OnDismissListener?
) : Dialog(context), LifecycleObserver, KoinComponent {

    /**
     * Resolved lazily through Koin. The init block only captures it inside the dismiss lambda, so
     * construction does not resolve it.
     */
    private val dialogManager : DialogManager by inject()
    /**
     * Read at dismiss time, not captured, so a later setOnDismissListener call replaces which
     * listener runs.
     */
    private var parentOnDismissListener : DialogInterface.OnDismissListener? = onDismissListener

    /**
     * Kotlin runs initializers in declaration order, so parentOnDismissListener is already set
     * when this block runs.
     */
    init {
        setupOnDismissListener()
        Timber.tag("CustomDialog").d("Initializing with context: $context")
    }

    /**
     * Called on each show(), so it reads the state at that moment. It returns null when the
     * context has no lifecycle.
     */
    private val lifecycleCurrentState: () -> Lifecycle.State?

    init {
        // In an init block, context is the constructor argument, not Dialog's getContext().
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
            lifecycleCurrentState = { context.lifecycle.currentState }
        } else {
            lifecycleCurrentState = { null }
        }
    }

    private fun setupOnDismissListener(){
        // This replaces the listener that AlertDialog.Builder installed, so the caller's listener
        // runs once, after the flag is cleared.
        alertDialog.setOnDismissListener { di ->
            Timber.tag("CustomDialog").d("Dismiss dialog")
            dialogManager.setDialogVisible(false)
            parentOnDismissListener?.onDismiss(di)
        }
    }

    /**
     * Calls alertDialog.dismiss() directly, so the finishing check in dismiss() cannot keep the
     * dialog open when its host is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onContextDestroyed() {
        alertDialog.dismiss()
    }

    /**
     * Hides without dismissing, so the dismiss listener does not fire and the flag is cleared here
     * instead. Exceptions are logged, not rethrown.
     */
    override fun hide() {
        try {
            alertDialog.hide()
            Timber.tag("CustomDialog").d("Hide dialog")
            dialogManager.setDialogVisible(false)
        } catch (t : Throwable) {
            (t).logException("CustomDialog hide")
        }
    }

    /**
     * With a context that is not a LifecycleOwner, the state is null, which is not RESUMED, so
     * show() returns without displaying. Exceptions are logged and swallowed.
     */
    override fun show() {
        try{
            val firebaseInstance = FirebaseCrashlytics.getInstance()
            if (lifecycleCurrentState() != Lifecycle.State.RESUMED) {
                firebaseInstance.log("CustomDialog - Show dialog: State not RESUMED")
                return
            }
            if ((context as? Activity)?.isFinishing == true) {
                firebaseInstance.log("CustomDialog - Show dialog: Activity is finishing")
                return
            }
            FirebaseCrashlytics.getInstance().log("CustomDialog - Show dialog")
            Timber.tag("CustomDialog").d("Show dialog")
            alertDialog.show()
            // Set only after show() returns, so a throw leaves the flag unchanged.
            dialogManager.setDialogVisible(true)
        }catch (t : Throwable){
            t.logException("CustomDialog - Show dialog")
        }
    }

    /**
     * Sets no flag itself: when the dialog was showing, alertDialog.dismiss() fires the listener
     * that clears it.
     */
    override fun dismiss() {
        try {
            val firebaseInstance = FirebaseCrashlytics.getInstance()
            if ((context as? Activity)?.isFinishing == true) {
                firebaseInstance.log("CustomDialog - Dismiss dialog: Activity is finishing")
                return
            }
            firebaseInstance.log("CustomDialog - Dismiss dialog")
            alertDialog.dismiss()
        } catch (t : Throwable) {
            (t).logException("CustomDialog - Dismiss dialog")
        }
    }

    /**
     * Like the methods below, this delegates to alertDialog, so callers get the wrapped dialog's
     * window and views.
     */
    override fun getWindow(): Window? {
        return alertDialog.window
    }

    override fun isShowing(): Boolean {
        return alertDialog.isShowing
    }

    override fun setTitle(titleId: Int) {
        alertDialog.setTitle(titleId)
    }

    fun setMessage(message: CharSequence?) {
        alertDialog.setMessage(message)
    }

    override fun <T : View?> findViewById(id: Int): T? {
        return alertDialog.findViewById(id)
    }

    fun setView(view: View?) {
        alertDialog.setView(view)
    }

    override fun setCancelable(flag: Boolean) {
        alertDialog.setCancelable(flag)
    }

    fun setButton(whichButton: Int, text: CharSequence?, listener: DialogInterface.OnClickListener?) {
        alertDialog.setButton(whichButton, text, listener)
    }

    fun getButton(whichButton: Int): Button {
        return alertDialog.getButton(whichButton)
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        alertDialog.setOnShowListener(listener)
    }

    /**
     * Leaves alertDialog's chaining listener in place; that listener reads this field on each
     * dismissal.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Guardar o parent on dismiss e usar toda vez que o dialog for fechado
        parentOnDismissListener = listener
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }

    /**
     * Keeps the context and dismiss listener apart from AlertDialog.Builder because the wrapper's
     * constructor needs them directly.
     */
    class Builder  {
        private val context: Context
        private val builder: AlertDialog.Builder
        private var parentOnDismissListener : DialogInterface.OnDismissListener? = null

        constructor(context: Context){
            this.context = context
            builder = AlertDialog.Builder(context)
        }

        constructor(context: Context, themeResId: Int){
            this.context = context
            builder = AlertDialog.Builder(context, themeResId)
        }

        fun setTitle(title: String): Builder = apply {
            builder.setTitle(title)
        }

        fun setTitle(titleId: Int): Builder = apply {
            builder.setTitle(titleId)
        }

        fun setMessage(messageId: Int): Builder = apply {
            builder.setMessage(messageId)
        }

        fun setMessage(message: String): Builder = apply {
            builder.setMessage(message)
        }

        fun setView(view: View): Builder = apply {
            builder.setView(view)
        }

        fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            builder.setPositiveButton(textId, listener)
        }

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): Builder = apply {
            builder.setPositiveButton(text, listener)
        }

        fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder = apply {
            builder.setNegativeButton(textId, listener)
        }

        fun setNeutralButton(textId: Int, listener : DialogInterface.OnClickListener?): Builder = apply {
            builder.setNeutralButton(textId, listener)
        }

        fun setCancelable(cancelable: Boolean): Builder= apply {
            builder.setCancelable(cancelable)
        }

        /**
         * Stored as well as passed on, because the wrapper overrides the AlertDialog's dismiss
         * listener and calls this one itself.
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder= apply {
            builder.setOnDismissListener(onDismissListener)
            parentOnDismissListener = onDismissListener
        }

        fun setOnCancelListener(onDismissListener: DialogInterface.OnCancelListener?): Builder= apply {
            builder.setOnCancelListener(onDismissListener)
        }

        fun create(): CustomAlertDialog {
            val alertDialog = builder.create()
            return CustomAlertDialog(alertDialog, context, parentOnDismissListener)
        }

        fun getContext(): Context = context
    }

}
