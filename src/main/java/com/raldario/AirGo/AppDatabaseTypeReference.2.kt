package com.raldario.AirGo

import com.raldario.AirGo.persistence.AppDatabase
import org.kodein.di.TypeReference

/**
 * Named subclass so Kodein can read AppDatabase from the generic superclass.
 */
class AppDatabaseTypeReference : TypeReference<AppDatabase>()
