/*
 * Subclasses Kodein's TypeReference for SessionManager, the same type that
 * SessionManagerTypeReference captures.
 */
package com.raldario.AirGo

import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TypeReference

class InstanceSessionManagerTypeReference : TypeReference<SessionManager>()
