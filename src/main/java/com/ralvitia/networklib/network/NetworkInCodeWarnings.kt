/*
 * Warning texts for misused request setups: a body with Get or form-encoded Post, params with
 * plain Post, Put or Patch, a missing endpoint, and a retry count below zero.
 */
package com.ralvitia.networklib.network

const val MESSAGE_BODY_IN_FORM_URL_ENCODED = "FormUrlEncoded Post method can not have body as request. Please add parameters as key-value pairs."
const val MESSAGE_BODY_IN_GET = "Get method can not have body as request. Please add parameters as key-value pairs."
const val MESSAGE_PARAMETERS_IN_POST = "To add parameters in Post request, use FormUrlEncoded post request. Please use body() to add request in non-FormUrlEncoded Post request"
const val MESSAGE_PARAMETERS_IN_PUT = "To add parameters in Put request, use body()."
const val MESSAGE_PARAMETERS_IN_PATCH = "To add parameters in Patch request, use body()."
const val MESSAGE_EMPTY_ENDPOINT = "Please provide endpoint for this method type."
const val MESSAGE_NEGATIVE_RETRY_COUNT = "Retry count cannot be less than 0."
