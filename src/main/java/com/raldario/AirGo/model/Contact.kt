package com.raldario.AirGo.model

/**
 * name defaults to null, so a phone number alone builds a contact.
 */
data class Contact(var phoneNumber: String, var name: String? = null)
