/*
 * General response type that adds no members to NetworkResponse.
 */
package com.ralvitia.networklib.network

class CommonResponse : NetworkResponse()
