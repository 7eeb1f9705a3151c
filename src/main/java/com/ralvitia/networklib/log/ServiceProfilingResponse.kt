/*
 * Response type for a profiling submission that adds no members to NetworkResponse.
 */
package com.ralvitia.networklib.log

import com.ralvitia.networklib.network.NetworkResponse

class ServiceProfilingResponse : NetworkResponse()
