/*
 * Closed base type for network actions, such as Logout.
 */
package com.ralvitia.networklib.network

sealed class NetworkAction
