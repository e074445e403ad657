/*
 * Subclasses Kodein's TypeReference for SessionManager, the same type that
 * InstanceSessionManagerTypeReference captures.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TypeReference

class SessionManagerTypeReference : TypeReference<SessionManager>()
