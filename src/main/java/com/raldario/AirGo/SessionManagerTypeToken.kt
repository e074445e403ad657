/*
 * Captures SessionManager as a runtime type token for Kodein lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TypeReference

class SessionManagerTypeToken : TypeReference<SessionManager>()
