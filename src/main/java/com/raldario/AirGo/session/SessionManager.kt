/*
 * Keeps the signed-in session as LiveData streams (user info, vendor, balances, language) and
 * mirrors parts of it in the DAOs and SharedPreferences. At construction, a background coroutine
 * reloads the stored user. If one exists, it also publishes the stored vendor, its balances and
 * the language. login, logout and setValue swap the cached user on the main thread, while
 * setUserAmount publishes amounts and then writes them back to the stored vendor. Most setters
 * compare before assigning, so observers are not notified again with an equal value.
 */
package com.raldario.AirGo.session

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.persistence.UserPropertiesDao
import com.raldario.AirGo.persistence.VendorDao

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SessionManager(
    private val userPropertiesDao: UserPropertiesDao,
    private val sharedPreferences: SharedPreferences,
    private val vendorDao: VendorDao
) {

    private val TAG: String = "AppDebug"

    /**
     * Holds the current user; logout resets it to null.
     */
    private val _cachedToken = MutableLiveData<UserInfo>()
    private val _currentLang = MutableLiveData<String>()
    private val _globalAmount = MutableLiveData<String>()
    private val _appUser = MutableLiveData<Vendor>()
    private val _onHoldAmount = MutableLiveData<String>()

    init {
        // Restore the stored session, if there is one
        CoroutineScope(IO).launch {
            // This runs on the IO dispatcher, so every update in this block uses postValue.
            val userInfo = userPropertiesDao.getUser()
            if (userInfo != null) {
                _cachedToken.postValue(userInfo)

                vendorDao.let { vDoa ->
                    val vendor = vDoa.getVendorWithAbilityOfNull()
                    if (vendor != null) {
                        // setUserAmount starts its own coroutine, which both posts the amounts and
                        // saves them back to the vendor store.
                        setUserAmount(
                            globalAmount = vendor.globalAccount.toString(),
                            onHoldAmount = vendor.onHoldAmount
                        )
                        _appUser.postValue(Vendor(idVendor = vendor.idVendor, nameVendor = vendor.nameVendor))
                    }
                }

                sharedPreferences.getString("language", "").let {
                    _currentLang.postValue(it)
                }
            }

        }
    }

    val currentLang: LiveData<String>
        get() = _currentLang

    val cachedToken: LiveData<UserInfo>
        get() = _cachedToken

    val appUser: LiveData<Vendor>
        get() = _appUser

    val globalAmount: LiveData<String>
        get() = _globalAmount

    val onHoldAmount: LiveData<String>
        get() = _onHoldAmount

    /**
     * Delegates to setValue, so the new user appears asynchronously on the main thread.
     */
    fun login(newValue: UserInfo) {
        setValue(newValue)
    }

    fun logout() {
        CoroutineScope(IO).launch {
            var errorMessage: String? = null
            try {
                // With no cached user this throws CancellationException, which skips the cleanup
                // but is still logged below.
                cachedToken.value?.let {
                    userPropertiesDao.nullifyUser()
                    sharedPreferences.edit().putString("username", null).apply()
                    userPropertiesDao.deleteUser()
                }?: throw CancellationException("Token Error. Logging out user.")
            }catch (e: CancellationException){
                errorMessage = e.message
            }catch (e: Exception){
                errorMessage = e.message ?: e.toString()
            }finally {
                errorMessage?.let {
                    Log.e(TAG, "logout: $it")
                }
                // Runs whether or not the deletion succeeded, so the session is always cleared in
                // memory.
                setValue(null)
            }
        }
    }

    /**
     * Hops to Main so callers on any thread may use it; the comparison prevents re-notifying
     * observers with an equal user.
     */
    fun setValue(newValue: UserInfo?) {
        GlobalScope.launch(Main) {
            if (_cachedToken.value != newValue) {
                _cachedToken.value = newValue
            }
        }
    }

    fun setUserAmount(globalAmount: String?, onHoldAmount: Double?) {
        // Nothing happens when globalAmount is null, even if onHoldAmount is given.
        globalAmount?.let {
            CoroutineScope(IO).launch {
                if (_globalAmount.value != globalAmount) _globalAmount.postValue(globalAmount)

                onHoldAmount?.let {
                    // The Double is published as text, e.g. 12.5 becomes "12.5".
                    if (_onHoldAmount.value != onHoldAmount.toString()) _onHoldAmount.postValue(onHoldAmount.toString())
                }

                // Failures while persisting the amounts are ignored
                try {
                    // With no stored vendor, the coroutine ends after posting, leaving only the
                    // in-memory values changed.
                    val vendor = vendorDao.getVendor() ?: return@launch
                    onHoldAmount?.let {
                        vendor.onHoldAmount = it
                    }
                    // Text that is not numeric throws NumberFormatException, caught below, so
                    // nothing is saved although the LiveData already holds the string.
                    vendor.globalAccount = globalAmount.toDouble()
                    val result = vendorDao.insertVendor(vendor)
                    try {
                        result.toLong()
                    } catch (e: Exception) {
                    }
                }catch (e: Exception){
                }
            }
        }

    }

    fun setUserID(id: Long) {
        val editor = sharedPreferences.edit()
        editor.putLong("setUserID", id)
        editor.apply()
    }

    fun getUserID(): Long {
        // Returns 0 when no ID was ever stored.
        return sharedPreferences.getLong("setUserID", 0)
    }

    fun setUserApp(vendor: Vendor?){
        GlobalScope.launch(Main) {
            if (_appUser.value != vendor) _appUser.value = vendor
        }
    }

    fun changePinCode(newCode: String?) {
        // Stores the code under the current user's name as key; with no cached user, !! throws.
        sharedPreferences.edit().putString(cachedToken.value!!.userName, newCode).apply()
    }

    fun setLanguage(lang: String) {
        // Writes nothing to SharedPreferences; LiveData.setValue requires the main thread.
        _currentLang.value = lang
    }
}
