package com.ralvitia.networklib.appsupport

/**
 * Details of the signed-in user that the app attaches to a helpdesk snapshot; the app supplies
 * them, so the library gives no fields of its own.
 */
open class UserDetails
