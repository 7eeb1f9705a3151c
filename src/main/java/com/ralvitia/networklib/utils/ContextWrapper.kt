package com.ralvitia.networklib.utils

import android.content.Context

/**
 * Hands the application context to the REST layer (connectivity checks, file permissions).
 */
class ContextWrapper(val context: Context)
