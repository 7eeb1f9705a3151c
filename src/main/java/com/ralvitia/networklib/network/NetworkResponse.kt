/*
 * An open BaseResponse with no additions, used as the bound for request types.
 */
package com.ralvitia.networklib.network

open class NetworkResponse : BaseResponse()
