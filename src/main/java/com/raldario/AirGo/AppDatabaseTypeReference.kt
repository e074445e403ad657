package com.raldario.AirGo

import com.raldario.AirGo.persistence.AppDatabase
import org.kodein.di.TypeReference

// Type token used when binding AppDatabase
class AppDatabaseTypeReference : TypeReference<AppDatabase>()
