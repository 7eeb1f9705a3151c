package org.dalrovio.myla311.config;

import com.ralvitia.networklib.utils.NetworkUtilsKt;

/**
 * The status code of a successful answer, as the network library judges it.
 */
public class ResponseCodes {

    public static final ResponseCodes responseCodes = new ResponseCodes();

    public int getCode() {
        // Read from the library on each call, so it always follows the library's value.
        return NetworkUtilsKt.getCODE_RESPONSE_SUCCESSFUL();
    }
}
