/*
 * Hosts the main screen after login: a navigation host for the content fragments, a drawer menu
 * opening from the end side, and a header showing the global and on-hold balances. On creation it
 * wires click listeners, subscribes observers to the view models and session manager, and then
 * chooses between a forced PIN change, a network refresh or a cache load, depending on whether it
 * came from login and whether this user has run it before. Data requests go out as state events
 * through MainViewModel. Results come back as LiveData that update the header, show messages or
 * send the user to the auth screen when the cached token becomes null. Scroll callbacks from
 * fragments collapse or expand the app bar and record the direction in the view model.
 */
package com.raldario.AirGo.ui.main

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.OnScrollListener
import com.raldario.AirGo.enums.ScrollingDirection
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.ui.AreYouSureCallback
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.auth.AuthActivity
import com.raldario.AirGo.ui.changePinCode.ChangePinActivity
import com.raldario.AirGo.ui.changeTextSize
import com.raldario.AirGo.ui.main.notifications.NotificationsFragment
import com.raldario.AirGo.ui.main.state.MainStateEvent
import com.raldario.AirGo.ui.publicity.PublicityViewModel
import com.raldario.AirGo.ui.publicity.state.PublicityStateEvent
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.call
import com.raldario.AirGo.util.changeTheme
import com.raldario.AirGo.util.dpFromPx
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.getDeviceID
import com.raldario.AirGo.util.pxFromDp
import com.raldario.AirGo.util.resizeWidth
import com.raldario.AirGo.util.showToast
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.system.exitProcess
import org.kodein.di.generic.instance

/**
 * Serves as the drawer's item listener and as the scroll listener that fragments report their
 * scroll direction to.
 */
class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener
    , OnScrollListener {

    // Both view models come from the Kodein container, so this activity does not own their
    // lifetime.
    val viewModel: MainViewModel by instance()
    private val publicityViewModel: PublicityViewModel by instance()
    // Stays false until the drawer header has had the vendor id and name appended once. This keeps
    // repeated drawer openings from appending them again.
    private var initialize = false
    // Notified each time the publicity view state carries a non-null publicity. It stays null
    // until something outside this class assigns it.
    var listener: OnGetOnlinePublicity? = null
    interface OnGetOnlinePublicity{
        fun onGetOnlinePublicity()
    }

    // Holds the blocking progress dialog while it is shown, so a later call can dismiss that same
    // instance.
    private var loadingDialog: MaterialDialog? = null

    // Keeps the last event dispatched under each key. The network and cache product requests share
    // the "getProduct" key, so whichever ran last replaces the other.
    private val stateEvent = HashMap<String, StateEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeTheme(this)
        setContentView(R.layout.activity_main)

        // Raises the navigation view to the top of its parent's drawing order so it sits above
        // sibling views.
        findViewById<NavigationView>(R.id.navigation_view).bringToFront()
        val sharedPreferences =
            getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)

        // Tags crash reports with this device's id so reports can be grouped per device.
        Firebase.crashlytics.setCustomKeys {
            key("deviceId", getDeviceID(this@MainActivity))
        }

        // The preference flag is written only when the topic subscription succeeds, so a failed
        // attempt is retried on the next launch.
        if (!sharedPreferences.getBoolean("is_subscribed_to_firebase_1", false)) {
            Firebase.messaging.subscribeToTopic("vendor")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Subscription successful
                        sharedPreferences.edit()
                            .putBoolean("is_subscribed_to_firebase_1", true)
                            .apply()
                    }
                }
        }

        findViewById<NavigationView>(R.id.navigation_view).setNavigationItemSelectedListener(this)

        // Listeners
        findViewById<Button>(R.id.drawer_layout_img_btn).setOnClickListener {
            hideSoftKeyboard()
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
            // Appends to the existing label text only once and only after a user is loaded. If the
            // user is still null, the next opening tries again.
            if (!initialize && sessionManager.appUser.value != null) {
                findViewById<MaterialTextView>(R.id.id_txt_view)
                    .append(" : " + sessionManager.appUser.value?.idVendor)
                findViewById<MaterialTextView>(R.id.name_vendor_txt_view)
                    .append(" : " + sessionManager.appUser.value?.nameVendor)
                initialize = true
            }
        }

        setupObservers()

        // Popping to MainFragment without the inclusive flag keeps MainFragment itself on top of
        // the stack.
        findViewById<MaterialCardView>(R.id.logo_img_view).setOnClickListener {
            hideSoftKeyboard()
            findNavController(R.id.main_nav_host_fragment).popBackStack(R.id.MainFragment, false)
        }

        findViewById<Button>(R.id.notifications).setOnClickListener {
            showNotifications()
        }

        // Refresh data
        findViewById<Button>(R.id.refresh_img_btn).setOnClickListener {
            // Setting this extra makes the numActiveJobs observer show the blocking dialog for
            // this refresh and every later one while the activity lives.
            intent.putExtra("IsFromLogin", true)
            refreshData()
        }

        // Setup channel
        setupChannel()

        // A non-null saved state means the activity is being recreated, so only the data refresh
        // is repeated and the login-only steps are skipped.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("IsFromLogin", false)) {


                publicityViewModel.setStateEvent(PublicityStateEvent.UpdateOnlinePublicityEvent())

                publicityViewModel.setStateEvent(PublicityStateEvent.GetOnlinePublicityListEvent)

                // first run flag of the current user
                val sharedPreferences =
                    getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)

                // The first-run flag is keyed per user name, so each account on the device gets
                // its own forced PIN change. The non-null assertion assumes the cached token is
                // already set when arriving from login.
                val isFirstRun =
                    sharedPreferences.getBoolean("first_run${sessionManager.cachedToken.value!!.userName}", true)


                // On first run the refresh is postponed until the PIN activity returns;
                // onActivityResult performs it then.
                if (isFirstRun) {
                    setupPinDialog()
                } else {
                    refreshData()
                }
            } else {
                // Fetches from the network and also loads the cached product list. Both events go
                // under the same map key.
                refreshData()
                getProductionListFromCache()
            }
        } else {
            refreshData()
        }

        findViewById<ImageView>(R.id.facebook).setOnClickListener {
            goToFacebookPage()
        }

        findViewById<ImageView>(R.id.instagram).setOnClickListener {
            goToInstagramPage()
        }


        findViewById<LinearLayout>(R.id.linearLayout3).setOnClickListener {
            showBalanceDetail()
        }
        findViewById<TextView>(R.id.total_amount_txt_view).setOnClickListener {
            showBalanceDetail()
        }


    }

    private fun showNotifications() {
        val notificationsFragment = NotificationsFragment()

        notificationsFragment.show(
            supportFragmentManager, ""
        )
    }


    // Requests the storage permission only when it is not already granted. The answer arrives in
    // onRequestPermissionsResult.
    private fun setupPermissions() {
        val permission = ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            makeRequest()
        }
    }

    private fun makeRequest() {
        ActivityCompat.requestPermissions(this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            101)
    }

    // Opens the PIN screen in forced mode, whose result is handled under request code 1.
    private fun setupPinDialog() {
        navigateToChangePinCodeActivity(true)
    }


    private fun showBalanceDetail() {
        val detailDialogFragment = BalanceDetailFragment()

        detailDialogFragment.show(
            supportFragmentManager, ""
        )
    }

    fun returnToMainFragment() {
        hideSoftKeyboard()
        findNavController(R.id.main_nav_host_fragment).popBackStack(R.id.MainFragment, false)
    }

    // Passes only the first grant result to the callback. An empty result array throws inside the
    // try, which ends in the error toast, and super is then not called.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        try {
            onRequestPermissionsResultCallBack.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } catch (e: Exception) {
            showToast(this, "Some Thing went wrong")
        }

    }

    // Defaults to doing nothing. Code that requests a permission must assign it beforehand to
    // learn the outcome.
    var onRequestPermissionsResultCallBack: (Boolean) -> Unit = {

    }

    // Each of these helpers stores its event in the map under a fixed key and then hands that same
    // instance to the view model.
    private fun getMainUser() {
        stateEvent["getUser"] = MainStateEvent.GetUserEvent()
        viewModel.setStateEvent(stateEvent["getUser"]!!)
    }

    private fun getIfCorrectionIsAllowed() {
        stateEvent["getIfCorrectionIsAllowed"] = MainStateEvent.GetIfCorrectionIsAllowedEvent()
        viewModel.setStateEvent(stateEvent["getIfCorrectionIsAllowed"]!!)
    }

    // With useDialog, a show request while a dialog is already visible returns early so no second
    // dialog stacks up. Without it, only the inline progress bar's visibility is toggled.
    override fun displayProgressBar(isLoading: Boolean, useDialog: Boolean) {
        if (useDialog) {
            if (isLoading) {
                if (loadingDialog?.isShowing == true) {
                    return
                }
                loadingDialog = MaterialDialog(this)
                    .customView(R.layout.progress_bar_layout)
                // Not cancelable, so the user cannot dismiss the dialog while jobs run; only a
                // later call with isLoading false closes it.
                loadingDialog?.cancelable(false)
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        } else {
            if (isLoading)
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            else
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }
    }


    // Every branch falls through to closing the drawer. Returning false leaves the tapped item
    // unselected in the menu.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_change_pwd -> navigateToChangePasswordActivity()
            R.id.daily_totals_img_btn -> getDailyTransaction()
            R.id.nav_claim -> navigateToComplainFragment()
            R.id.nav_guide -> readFromAssets()
            R.id.nav_lang -> {
                val pref = getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
                // Maps the stored language code to a list index: "ar" gives 1, "en" gives 2, and
                // anything else, including a missing value, gives 0 for French. For example, a
                // stored "en" pre-checks "English".
                val applyLang = when (pref.getString("language", "")) {
                    "ar" -> 1
                    "en" -> 2
                    else -> 0
                }

                val langs: Array<CharSequence> =
                    arrayOf("Français", "العربية", "English")

                // Indexes line up with langs, so picking index 1 ("العربية") calls
                // setLocale("ar"). Index 0 passes an empty code for French.
                val localCode = arrayOf("", "ar", "en")

                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.choose_language))

                builder.setSingleChoiceItems(langs, applyLang
                ) { dialog, which ->
                    setLocale(localCode[which])
                    dialog.dismiss()
                    // Starts a fresh MainActivity and finishes this one so the new locale is
                    // applied to the whole screen.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                builder.setNeutralButton(getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                val levelDialog: AlertDialog = builder.create()
                levelDialog.show()
            }
            R.id.nav_theme -> ChooseThemeFragment(this).show(supportFragmentManager, "")
            R.id.nav_support -> showSupportDialog()
            R.id.nav_change_pin -> navigateToChangePinCodeActivity(false)
            // Logout runs only after confirmation. Navigation to the auth screen comes from the
            // cachedToken observer, not from this branch.
            R.id.nav_logout -> {
                val areYouSureTranslatedString: String =
                    getString(R.string.are_you_sure_to_log_out)
                areYouSureDialogCustom(areYouSureTranslatedString, object : AreYouSureCallback {
                    override fun proceed() {
                        sessionManager.logout()
                    }

                    override fun cancel() {

                    }

                })
            }
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
        return false
    }

    // Each support number can be dialed from both its text and its icon. The OK button only
    // dismisses the dialog.
    private fun showSupportDialog() {
        val dialog = MaterialDialog(this)
            .customView(
                R.layout.support_dialog_layout,
                noVerticalPadding = false,
                horizontalPadding = true
            )

        dialog.cornerRadius(20F)

        dialog.getCustomView()

        dialog.findViewById<Button>(R.id.ok_btn).setOnClickListener {
            dialog.dismiss()
        }


        dialog.findViewById<TextView>(R.id.num1_text_view).setOnClickListener {
            call(this, "0500000001")
        }
        dialog.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            call(this, "0500000001")
        }

        dialog.findViewById<TextView>(R.id.num2_text_view).setOnClickListener {
            call(this, "0500000002")
        }

        dialog.findViewById<ImageView>(R.id.imageView2).setOnClickListener {
            call(this, "0500000002")
        }

        dialog.show()


    }

    // Delegates entirely to the view model.
    private fun setupChannel() = viewModel.setupChannel()

    // Picks the navigation action that matches the current destination. For any destination not
    // listed, the `return` inside the when leaves the function without navigating.
    private fun navigateToComplainFragment() {
        val navController = findNavController(R.id.main_nav_host_fragment)

        findNavController(R.id.main_nav_host_fragment).navigate(
            when (navController.currentDestination?.id) {
                R.id.MainFragment ->
                    R.id.action_MainFragment_to_complainFragment
                R.id.TopUpVoucherFragment -> {
                    R.id.action_TopUpVoucherFragment_to_complainFragment
                }
                R.id.moneyTransferFragment -> {
                    R.id.action_moneyTransferFragment_to_complainFragment
                }
                R.id.createVendorMainFragment -> {
                    R.id.action_createVendorMainFragment_to_complainFragment
                }
                R.id.paymentMainFragment -> {
                    R.id.action_paymentMainFragment_to_complainFragment
                }
                R.id.inactiveMerchantsFragment -> {
                    R.id.action_inactiveMerchantsFragment_to_complainFragment
                }
                else -> return
            }
        )

    }

    // Works like navigateToComplainFragment but also covers gameAndCardMainFragment. Unlisted
    // destinations return without navigating.
    private fun navigateToChangePasswordActivity() {
        val navController = findNavController(R.id.main_nav_host_fragment)
        findNavController(R.id.main_nav_host_fragment).navigate(
            when (navController.currentDestination?.id) {
                R.id.MainFragment ->
                    R.id.action_MainFragment_to_changePasswordFragment2
                R.id.TopUpVoucherFragment -> {
                    R.id.action_TopUpVoucherFragment_to_changePasswordFragment2
                }
                R.id.moneyTransferFragment -> {
                    R.id.action_moneyTransferFragment_to_changePasswordFragment2
                }
                R.id.createVendorMainFragment -> {
                    R.id.action_createVendorMainFragment_to_changePasswordFragment2
                }
                R.id.gameAndCardMainFragment -> {
                    R.id.action_gameAndCardMainFragment_to_changePasswordFragment2
                }
                R.id.paymentMainFragment -> {
                    R.id.action_paymentMainFragment_to_changePasswordFragment2
                }
                R.id.inactiveMerchantsFragment -> {
                    R.id.action_inactiveMerchantsFragment_to_changePasswordFragment2
                }
                else -> return
            }
        )
    }

    // Request code 1 is what onActivityResult matches to clear the first-run flag. The force extra
    // tells the PIN screen whether the change is mandatory.
    private fun navigateToChangePinCodeActivity(force: Boolean = false) {
        val intent = Intent(this, ChangePinActivity::class.java)
        intent.putExtra("forceChangePin", force)
        startActivityForResult(intent, 1)

    }


    // Handled in order: an open drawer is closed first. Otherwise, with two or fewer back stack
    // entries, the user is asked to confirm leaving the app. Any deeper stack uses the default
    // back behavior.
    override fun onBackPressed() {
        when {
            findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END) -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.END)
            }
            findNavController(R.id.main_nav_host_fragment).backStack.size <= 2 -> {
                val areYouSureTranslatedString: String =
                    getString(R.string.are_you_sure_to_cancel_the_app)
                areYouSureDialogCustom(areYouSureTranslatedString, object : AreYouSureCallback {
                    override fun proceed() {
                        // Finishing alone would leave the process alive, so exitProcess ends it
                        // right after.
                        finish()
                        exitProcess(0)
                    }

                    override fun cancel() {

                    }

                })
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    // Finishes this activity so back from the auth screen cannot return to the main screen.
    private fun navAuthActivity() {
        startActivity(
            Intent(
                this,
                AuthActivity::class.java
            )
        )
        finish()
    }

    private fun setupObservers() {
        // The blocking dialog is tied to the IsFromLogin extra, so background jobs from a
        // non-login launch do not block the screen.
        viewModel.numActiveJobs.observe(this) {
            if (intent.getBooleanExtra("IsFromLogin", false)) {
                displayProgressBar(viewModel.areAnyJobsActive(), true)
            }
        }
        viewModel.stateMessage.observe(this, { stateMessage ->
            stateMessage?.let { stateMessage1 ->
                onResponseReceived(
                    response = stateMessage1.response,
                    stateMessageCallback = object : StateMessageCallback {
                        // Gives the base class a way to clear the message once it is handled, so
                        // an observer that fires again does not show it twice.
                        override fun removeMessageFromStack() {
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        })

        // If the amount does not parse as a number, the conversion throws and the raw string is
        // shown instead. For example, "1500" is shown as formattedPrice(1500.0) followed by " DA".
        sessionManager.globalAmount.observe(this, {
            if (it != null) {
                var value = it
                try {
                    value = formattedPrice(it.toDouble())
                } catch (e: Exception) {
                }

                findViewById<TextView>(R.id.total_amount_txt_view).text =
                    "$value DA"

                findViewById<TextView>(R.id.total_amount_txt_view).changeTextSize()
            }
        })

        // Same parse-or-fallback formatting as the global amount, applied to the on-hold balance.
        sessionManager.onHoldAmount.observe(this, {
            if (it != null) {
                var value = it
                try {
                    value = formattedPrice(it.toDouble())
                } catch (e: Exception) {
                }

                findViewById<TextView>(R.id.on_hold_amount_txt_view).text =
                    "$value DA"

                // change font size
                findViewById<TextView>(R.id.on_hold_amount_txt_view).changeTextSize()
            }
        })

        sessionManager.cachedToken.observe(this, {
            tokenObserver(it)
        })

        publicityViewModel.viewState.observe(this){
            if(it.publicity != null){
                listener?.onGetOnlinePublicity()
            }
        }

    }

    // A null token means no session: the balances are reset to "..." and the user is sent to the
    // auth screen. Otherwise crash reports are tagged with the user name.
    private fun tokenObserver(it: UserInfo?) {
        if (it == null) {
            findViewById<TextView>(R.id.total_amount_txt_view).text = "..."
            findViewById<TextView>(R.id.on_hold_amount_txt_view).text =
                "..."
            navAuthActivity()
        } else {
            Firebase.crashlytics.setUserId(it.userName)
        }
    }

    // Public, unlike the cache variant, and stored under the same "getProduct" key.
    fun getProductionListFromNetWork() {
        stateEvent["getProduct"] = MainStateEvent.GetProductListFromNetworkEvent()
        viewModel.setStateEvent(stateEvent["getProduct"]!!)
    }

    private fun getProductionListFromCache() {
        stateEvent["getProduct"] = MainStateEvent.GetProductListFromCacheEvent()
        viewModel.setStateEvent(stateEvent["getProduct"]!!)
    }

    // Checks whether the Facebook app is installed and enabled. Its version code decides which
    // deep-link form to open. Any exception, whether the app is missing, disabled or cannot handle
    // the link, falls back to opening the page URL in a browser.
    private fun goToFacebookPage() {
        val fbPageId = "Example-Page-100000000000000/"
        val fbPageUrl = "https://www.facebook.com/$fbPageId";
        try {
            val applicationInfo = this.packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (applicationInfo.enabled) {
                val versionCode =
                    this.packageManager.getPackageInfo("com.facebook.katana",
                        0).versionCode
                val intent: Intent
                if (versionCode >= 3002850) {
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://facewebmodal/f?href=$fbPageUrl"));
                } else {
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("fb://page/$fbPageId"));
                }
                startActivity(intent);
            } else {
                throw java.lang.Exception("Facebook is disabled");
            }
        } catch (e: java.lang.Exception) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(fbPageUrl)));

        }
    }


    private fun getDailyTransaction() {
        stateEvent["dailyTransaction"] = MainStateEvent.DailyTransactionEvent()
        viewModel.setStateEvent(stateEvent["dailyTransaction"]!!)
    }

    // setPackage limits the intent to the Instagram app. If that app is absent,
    // ActivityNotFoundException leads to the same URL opened without a package restriction.
    private fun goToInstagramPage() {
        val uri = Uri.parse("https://www.instagram.com/example.page/?hl=fr")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example.page/?hl=fr"))
            )
        }
    }


    // Shows messages as an error toast rather than a snackbar, then removes the message so it is
    // not shown again.
    override fun displaySnackBar(message: String, stateMessageCallback: StateMessageCallback) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        stateMessageCallback.removeMessageFromStack()

    }


    // Copies the bundled PDF from assets into internal storage on each call, overwriting any
    // earlier copy. It then shares the file through FileProvider, because the viewer app cannot
    // read this app's private files directly. Any failure ends in a toast with the exception
    // message.
    private fun readFromAssets() {
        val file = File(applicationContext.filesDir, "Topili_v2.pdf")

        try {
            val asset = this.assets.open("Topili_v2.pdf")
            // The outer use closes the asset stream and the inner use closes the file stream, even
            // when the copy throws.
            asset.use {
                applicationContext.openFileOutput(file.name, Context.MODE_PRIVATE).use { fileOutput ->
                    copyFile(asset, fileOutput)
                }
            }
            val intent = Intent(Intent.ACTION_VIEW)

            var pdfURI: Uri? = null
            // The authority must equal the package name plus ".provider", as declared for the
            // FileProvider, or getUriForFile throws.
            pdfURI = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                file
            )

            // The read grant lets the viewer open the content URI. NEW_TASK is needed because the
            // activity is started from the application context, not from this activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(pdfURI, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong" + e.message, Toast.LENGTH_LONG).show()
        }

    }

    // Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte input
    // is written as 1024, 1024 and 452 bytes. The caller closes both streams.
    private fun copyFile(input: InputStream, output: OutputStream) {
        val buf = ByteArray(1024)
        var read: Int = 0
        while (true) {
            read = input.read(buf)
            if (read == -1)
                break
            output.write(buf, 0, read)
        }
    }

    // UP collapses the app bar from 70dp to 0 only while it is taller than 68dp. DOWN expands it
    // from 0 to 70dp only while it is under 2dp. These thresholds skip the animation when the bar
    // is already in the target state, so repeated events in one direction do not restart it.
    override fun onScrollListener(direction: ScrollingDirection) {
        if (direction == ScrollingDirection.UP) {
            if (dpFromPx(this,
                    1.0f * findViewById<View>(R.id.app_bar).height) > 68) {
                val anim = findViewById<View>(R.id.app_bar)
                    .resizeWidth(pxFromDp(this, 70f), 0)
                anim.apply {
                    this.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // The direction is published only when the animation ends, so
                            // observers react after the bar has finished moving.
                            viewModel.isBottomNavViewShowing.value = ScrollingDirection.UP
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                    })
                }
                findViewById<View>(R.id.app_bar).startAnimation(anim)
            }
        }
        if (direction == ScrollingDirection.DOWN) {
            if (dpFromPx(this,
                    1.0f * findViewById<View>(R.id.app_bar).height) < 2) {
                val anim = findViewById<View>(R.id.app_bar)
                    .resizeWidth(0, pxFromDp(this, 70f))
                anim.apply {
                    this.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            viewModel.isBottomNavViewShowing.value = ScrollingDirection.DOWN
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                    })
                }
                findViewById<View>(R.id.app_bar).startAnimation(anim)
            }
        }
    }


    // Request code 1 comes from the PIN screen. The first-run flag is cleared whatever the result
    // code was, so the forced PIN change is asked only once per user.
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // update sharePreference
            val sharedPreferences =
                getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)

            sharedPreferences.edit()
                .putBoolean("first_run${sessionManager.cachedToken.value!!.userName}", false)
                .apply()

            // refresh page
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                if (data.extras!!.getBoolean("forceChangePin")) {
                    refreshData()
                }
            }

        }
    }

    // Loads the product list from the network, then the user and whether corrections are allowed.
    private fun refreshData() {
        // These events are independent, and each one replaces its own entry in the stateEvent map.
        getProductionListFromNetWork()
        getMainUser()
        getIfCorrectionIsAllowed()
    }

}
