/*
 * Subclasses Kodein's TypeReference so that AuthRepositoryImp keeps its generic type at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.auth.implementation.AuthRepositoryImp
import org.kodein.di.TypeReference

class AuthRepositoryImpTypeReference : TypeReference<AuthRepositoryImp>()
