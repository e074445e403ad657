/*
 * Base activity that restores the saved interface language on creation and turns queued Response
 * messages into dialogs, toasts, snackbars or log lines. onResponseReceived picks a display method
 * from the response's UIComponentType, and the message leaves the stack through the
 * StateMessageCallback in one of three ways: at once, from a button handler, or from inside the
 * dialog it was handed to. Dialogs shown through displayDialog are recorded in dialogInView, which
 * their dismiss callbacks clear, so onPause can close one that is still open. Custom dialogs get a
 * transparent window background and no title bar before show(), and subclasses supply
 * displaySnackBar.
 */
package com.raldario.AirGo.ui

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.raldario.AirGo.R
import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.network.main.network_responses.NotificationEntity
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.main.topUpVoucher.history.adapter.VoucherItemForDialog
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.UIComponentType
import com.raldario.AirGo.util.dialog.AreYouSureDialog
import com.raldario.AirGo.util.dialog.DailyTransactionDialog
import com.raldario.AirGo.util.dialog.ErrorDialog
import com.raldario.AirGo.util.dialog.GamesAndCardsSoonDialog
import com.raldario.AirGo.util.dialog.GuideFragment
import com.raldario.AirGo.util.dialog.NetworkDisruptedDialog
import com.raldario.AirGo.util.dialog.NotificationDialog
import com.raldario.AirGo.util.dialog.QuantityDialog
import com.raldario.AirGo.util.dialog.SelectionDialog
import com.raldario.AirGo.util.dialog.SoonDialog
import com.raldario.AirGo.util.dialog.SuccessDialog
import com.raldario.AirGo.util.dialog.VoucherDialog
import com.raldario.AirGo.util.dialog.WaringDialog
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import java.util.Locale

abstract class BaseActivity : AppCompatActivity(), KodeinAware, UICommunicationListener {
     /**
      * Resolved from the nearest Kodein container; sessionManager and productManager below are
      * lazy delegates looked up from it on first access.
      */
     override val kodein by closestKodein()
    val sessionManager: SessionManager by instance()
    val productManager: ProductManager by instance()

    val TAG: String = "AppDebug"

    /**
     * Only displayDialog assigns a non-null value here; dismiss callbacks and onPause reset it, so
     * it holds at most the one tracked dialog.
     */
    var dialogInView: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so a subclass that inflates its layout after calling
        // super already reads strings in the stored language.
        loadLocale()
    }

    /**
     * Rewrites the locale of the base context's resources in place, saves the language in shared
     * preferences for the next loadLocale, and passes it to the session manager. Views already
     * inflated keep their old text.
     */
    fun setLocale(language: String) {
        val resources: Resources = baseContext.resources
        // Works on a copy so the live configuration is only replaced through updateConfiguration.
        val newConfig = Configuration(resources.configuration)
        newConfig.setLocale(Locale(language))
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        // apply() writes asynchronously, so the value is in memory at once but may not yet be on
        // disk.
        val editor = getSharedPreferences("topili_shared_preferences", MODE_PRIVATE).edit()
        editor.putString("language", "$language")
        editor.apply()
        sessionManager.setLanguage(language)
    }


    /**
     * Load locale
     */

    private fun loadLocale() {
        // The non-null default keeps the !! from failing when nothing was saved yet. The value
        // read is then reapplied and saved again through setLocale on every creation.
        val language: String = getSharedPreferences("topili_shared_preferences", MODE_PRIVATE)
                .getString("language", "")!!
        setLocale(language)
    }

    fun showWarningDialog(
            amount: String,
            phoneNumber: String?,
            callback: AreYouSureCallback,
            isPhoneNumber: Boolean = true
    ) {
        // This dialog is not stored in dialogInView, so onPause leaves it open.
        val dialog = WaringDialog(
                this,
                phoneNumber,
                amount,
                callback,
                isPhoneNumber = isPhoneNumber
        )
        // The transparent background lets the dialog's own layout define its shape. requestFeature
        // must come before the content is set, which is why it precedes show().
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
    }

    /**
     * Dispatches one message from the state-message stack. The Dialog, SelectDialog, TextView,
     * DailyTransactionDialog, None and Progress branches pop the message here or from a callback
     * set up here. The NetworkDisruptedDialog, Voucher and Notification branches pass the callback
     * into the dialog and leave popping to it.
     */
    override fun onResponseReceived(
        response: Response<Any>,
        stateMessageCallback: StateMessageCallback
    ) {
        // The AreYouSure, SnackBar and Toast branches show nothing when the message is null and
        // only pop it from the stack.
        response?.let {
            when (response.uiComponentType) {
                is UIComponentType.AreYouSureDialog -> {
                    // The message is first translated by handleMessage. The dialog's Yes and No
                    // buttons call the component's callback and then pop the message.
                    response.message?.let {
                        areYouSureDialog(
                            handleMessage(
                                response.message,
                            ),
                            (response.uiComponentType).callback,
                            stateMessageCallback
                        )
                    } ?: stateMessageCallback.removeMessageFromStack()
                }

                is UIComponentType.SnackBar -> {
                    response.message?.let {
                        displaySnackBar(
                            handleMessage(
                                response.message,
                            ),
                            stateMessageCallback
                        )
                    } ?: stateMessageCallback.removeMessageFromStack()
                }
                is UIComponentType.NetworkDisruptedDialog -> {
                    // There is no null check here: a null message becomes an empty string through
                    // handleMessage, and the dialog is still shown.
                    displayNetworkDisruptedDialog(
                        handleMessage(
                            response.message,
                        ),
                        stateMessageCallback,
                        response.uiComponentType.callback
                    )
                }

                is UIComponentType.Toast -> {
                    response.message?.let {
                        displayToast(
                            handleMessage(
                                response.message,
                            ),
                            stateMessageCallback
                        )
                    } ?: stateMessageCallback.removeMessageFromStack()
                }

                is UIComponentType.Dialog -> {
                    // displayDialog chooses the dialog by message type and pops the message itself
                    // when there is nothing to show.
                    displayDialog(response, stateMessageCallback)
                }
                is UIComponentType.SelectDialog -> {
                    // The wrapper first gives the chosen index to the component's callback and
                    // only then pops the message.
                    val callback: (Int) -> Unit = response.uiComponentType.callback
                    displaySelectionDialog(
                        response.uiComponentType.choice,
                        callback = {
                            callback(it)
                            stateMessageCallback.removeMessageFromStack()
                        }
                    )

                }

                is UIComponentType.TextView -> {
                    // Nothing is shown for this type; the message is only logged and popped.
                    Log.i(TAG, "onResponseReceived: " + response.message)
                    stateMessageCallback.removeMessageFromStack()
                }

                is UIComponentType.Voucher -> {
                    // The dialog receives the stateMessageCallback, and popping is left to it.
                    displayVoucherDialog(
                        response.uiComponentType.items,
                        stateMessageCallback,
                        response.uiComponentType.product,
                        response.uiComponentType.rechargeInst
                    )
                }
                is UIComponentType.DailyTransactionDialog -> {
                    // The message is popped when this dialog is dismissed, whichever way it is
                    // closed.
                    dailyTransactionDialog(
                        stateMessageCallback,
                        response.uiComponentType.transactionList
                    )
                }
                is UIComponentType.None -> {
                    // This would be a great place to send analytics events
                    // so you know what is getting returned from the API.
                    Log.i(TAG, "onResponseReceived: " + response.message)
                    stateMessageCallback.removeMessageFromStack()
                }

                is UIComponentType.Notification -> {
                    // The notification entity goes to the dialog together with the callback, and
                    // the dialog handles popping.
                    displayNotificationDialog(response.uiComponentType.notification, stateMessageCallback)
                }

                is UIComponentType.Progress -> {
                    // The progress bar follows the active job count, so the message is only popped.
                    stateMessageCallback.removeMessageFromStack()
                }
            }
        }
    }

    /**
     * Maps a few fixed network error texts to localized resources and passes every other message
     * through unchanged. For example, "Network timeout" becomes R.string.network_error, while the
     * longer connection text maps to R.string.internal_server_error. A null message becomes an
     * empty string so callers always get a String.
     */
    private fun handleMessage(
            message: String?,
    ): String {
        return when (message) {
            "Problème de connexion" -> {
                getString(R.string.network_error)
            }

            "Problème de connexion \n Veuillez vérifier votre connexion" -> {
                getString(R.string.internal_server_error)
            }

            "Network timeout" -> {
                getString(R.string.network_error)
            }
            else -> {
                message ?: ""
            }
        }

    }

    /**
     * Shown directly, with no state message and no tracking in dialogInView.
     */
    fun displaySoonDialog() {
        val dialog = SoonDialog(this)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
    }

    fun displayGamesAndCardSoonDialog() {
        val dialog = GamesAndCardsSoonDialog(this)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
    }

    fun displayQuantityDialog(
        message: String,
        unitPrice: Double,
        onDismiss: (Int) -> Unit = {}
    ) {
        // The lambda forwards the integer that QuantityDialog reports on dismiss. With the default
        // {} that value is dropped.
        val dialog = QuantityDialog(this, message, unitPrice, { onDismiss(it) })
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
    }

    /**
     * For example, an Error message with code 401 shows the error dialog with the session-expired
     * text and logs out when it is dismissed. An unrecognised messageType pops the message and
     * leaves dialogInView null, and a null message only pops.
     */
    private fun displayDialog(
        response: Response<Any>,
        stateMessageCallback: StateMessageCallback
    ) {
        response.message?.let {
            dialogInView = when (response.messageType) {
                is MessageType.Error -> {
                    displayErrorDialog(handleMessage(response.message), stateMessageCallback, response.code)
                }
                is MessageType.Success -> {
                    displaySuccessDialog(handleMessage(response.message), stateMessageCallback)
                }
                is MessageType.Info -> {
                    displayInfoDialog(handleMessage(response.message), stateMessageCallback)

                }
                else -> {
                    stateMessageCallback.removeMessageFromStack()
                    null
                }
            }
        } ?: stateMessageCallback.removeMessageFromStack()

    }

    /**
     * The focused view supplies the window token. Without focus nothing is hidden, which also
     * keeps the !! below from failing.
     */
    override fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager
                .hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    /**
     * The dismiss callback clears dialogInView, but the dispatcher does not store this dialog
     * there.
     */
    fun displayNetworkDisruptedDialog(
        message: String?,
        stateMessageCallback: StateMessageCallback? = null,
        callback: AreYouSureCallback?,
    ): Dialog {
        val dialog =
            NetworkDisruptedDialog(
                this,
                message,
                stateMessageCallback,
                callback,

                onDismiss = { dialogInView = null },
            )

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }


    /**
     * Android calls this overload only for activities declared with persistableMode
     * persistAcrossReboots. The regular onCreate does not hide the keyboard.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        hideSoftKeyboard()

    }

    /**
     * Dismissing here keeps a tracked dialog from outliving the visible activity. The field is
     * cleared directly, so the result does not depend on the dialog's own dismiss callback.
     */
    override fun onPause() {
        super.onPause()
        // Dismiss the dialog still in view, if any.
        dialogInView?.let {
            it.dismiss()
            dialogInView = null
        }
    }

    fun displaySuccessDialog(
        message: String?,
        stateMessageCallback: StateMessageCallback? = null
    ): Dialog? {

        // The stateMessageCallback is handed to the dialog, so popping the message is its job, not
        // this method's.
        val dialog = SuccessDialog(
            this,
            message,
            stateMessageCallback,
            onDismiss = { dialogInView = null },
        )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    private fun displayNotificationDialog(notification: NotificationEntity, stateMessageCallback: StateMessageCallback): Dialog {
        // Like the success dialog, this passes popping to the dialog and clears dialogInView when
        // it closes.
        val dialog = NotificationDialog(
            this,
            notification,
            stateMessageCallback,
            onDismiss = { dialogInView = null },
        )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    fun displayErrorDialog(
        message: String?,
        stateMessageCallback: StateMessageCallback? = null,
        code: Int? = null
    ): Dialog {
        // A 401 code replaces the given message with a fixed session-expired text. Any other code,
        // or none, keeps the message.
        val messageContent: String? = when (code) {
            401 -> "Session expirée"
            else -> null
        }
        val dialog = ErrorDialog(
            this,
            messageContent ?: message,
            stateMessageCallback,
            onDismiss = {
                dialogInView = null
                when (code) {
                    401 -> {
                        // Logging out happens on dismiss, after the user has seen the expiry
                        // message.
                        sessionManager.logout()
                    }
                }
            },
            code = code
        )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    private fun displayInfoDialog(
        message: String,
        stateMessageCallback: StateMessageCallback? = null,
        @StringRes title: Int = R.string.text_info
    ): MaterialDialog {
        // Built with MaterialDialog, not a custom layout, so the window setup used elsewhere is
        // not needed. Only the OK button pops the message.
        val dialog = MaterialDialog(this)
        dialog.title(title)
        dialog.cornerRadius(2f)
        dialog.message(text = message)
        dialog.positiveButton(R.string.text_ok, click = {
            stateMessageCallback?.removeMessageFromStack()
            dialog.dismiss()
        })
        dialog.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(resources.getColor(R.color.colorPrimaryDark))
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(resources.getColor(R.color.colorPrimaryDark))
        dialog.onDismiss {
            dialogInView = null
        }
        // Because the dialog cannot be cancelled, back presses and outside touches cannot close it
        // without going through OK, so the message is always popped.
        dialog.cancelable(false)
        dialog.show()
        return dialog
    }

    fun areYouSureDialog(
        message: String,
        callback: AreYouSureCallback? = null,
        stateMessageCallback: StateMessageCallback? = null,
        @StringRes title: Int = R.string.are_you_sure
    ): MaterialDialog {
        // Both buttons follow the same order: notify the AreYouSureCallback, pop the message, then
        // dismiss. Like the info dialog, it cannot be cancelled, so one of them must be pressed.
        val dialog = MaterialDialog(this)
        dialog.title(title)
        dialog.cornerRadius(2f)
        dialog.message(text = message)
        dialog.negativeButton(R.string.text_no, click = {
            callback?.cancel()
            stateMessageCallback?.removeMessageFromStack()
            dialog.dismiss()
        })
        dialog.positiveButton(R.string.text_yes, click = {
            callback?.proceed()
            stateMessageCallback?.removeMessageFromStack()
            dialog.dismiss()
        })
        dialog.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(resources.getColor(R.color.colorPrimaryDark))
        dialog.getActionButton(WhichButton.POSITIVE)
            .updateTextColor(resources.getColor(R.color.colorPrimaryDark))
        dialog.onDismiss {
            dialogInView = null
        }
        dialog.cancelable(false)
        dialog.show()
        return dialog
    }

    fun areYouSureDialogCustom(
        message: String,
        callback: AreYouSureCallback? = null,
        stateMessageCallback: StateMessageCallback? = null,
        @StringRes title: Int = R.string.are_you_sure
    ): Dialog {
        // The custom-layout variant hands the title, state callback and AreYouSureCallback to
        // AreYouSureDialog, which handles the buttons and popping.
        val dialog = AreYouSureDialog(
            this,
            message,
            title,
            stateMessageCallback,
            callback,
            onDismiss = { dialogInView = null },

            )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    private fun dailyTransactionDialog(
        stateMessageCallback: StateMessageCallback? = null,
        transactionList: List<DayTotalAggregate>
    ): Dialog {
        // Popping in onDismiss rather than on a button means every way of closing the dialog
        // removes the message.
        val dialog = DailyTransactionDialog(
            this,
            transactionList,
            onDismiss = {
                stateMessageCallback?.removeMessageFromStack()

                dialogInView = null
            },
        )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    fun displayVoucherDialog(
        list: List<VoucherItemForDialog>?,
        stateMessageCallback: StateMessageCallback? = null,
        product: String,
        rechargeInst: String?
    ): Dialog {
        // The logo is read when the dialog opens, so it reflects the product selected at that
        // moment.
        val currentLogo = productManager.currentLogo
        val dialog = VoucherDialog(
            this,
            list,
            product,
            stateMessageCallback,
            currentLogo,
            rechargeInst,
            onDismiss = { dialogInView = null },
            onGuideClick = { showGuide(it, rechargeInst) })
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    fun showGuide(item: VoucherItemForDialog, rechargeInst: String?) {
        val guideDialog = GuideFragment.newInstance(item, rechargeInst)
        // The guide is shown as a fragment through the support fragment manager, so it follows the
        // activity's fragment lifecycle instead of dialogInView.
        guideDialog.show(supportFragmentManager, "")
    }


    fun displaySelectionDialog(
        choice: List<CharSequence>,
        @StringRes title: Int = R.string.text_info,
        callback: (Int) -> Unit,
    ): Dialog {
        // Whatever callback the caller passes goes straight to SelectionDialog. In
        // onResponseReceived that callback also pops the message.
        val dialog = SelectionDialog(
            this,
            list = choice,
            callBack = callback,
            title = title,
            onDismiss = { dialogInView = null },
        )
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.show()
        return dialog
    }

    /**
     * Each subclass supplies the snackbar. onResponseReceived passes it the already translated
     * message and the callback, so the subclass is left to pop the message.
     */
    abstract fun displaySnackBar(message: String, stateMessageCallback: StateMessageCallback)

}
