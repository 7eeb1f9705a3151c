/*
 * Exposes the network library's pre-response failure codes to Java callers through one shared
 * Companion instance, as in NetworkErrorCodes.companion.getSocketTimeoutCode(). Each getter reads
 * the library constant when called, so the numbers come from the library and none are defined
 * here.
 */
package org.dalrovio.myla311.config;

import com.ralvitia.networklib.utils.NetworkUtilsKt;

/**
 * The codes the network library gives to a call that failed before the server answered, one for
 * each kind of exception.
 */
public class NetworkErrorCodes {

    /**
     * Created once when the class loads. Companion has no fields, so every caller can share this
     * one instance.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        /**
         * Each getter only passes a constant through. Comparing a failure's code against these
         * getters keeps callers in step with whatever numbers the library assigns.
         */
        public int getUnknownCode() { return NetworkUtilsKt.UNKNOWN_ERROR_CODE; }
        public int getIoExceptionCode() { return NetworkUtilsKt.IO_EXCEPTION_CODE; }
        public int getBindExceptionCode() { return NetworkUtilsKt.BIND_EXCEPTION_CODE; }
        public int getConnectExceptionCode() { return NetworkUtilsKt.CONNECT_EXCEPTION_CODE; }
        public int getHttpRetryExceptionCode() { return NetworkUtilsKt.HTTP_RETRY_EXCEPTION_CODE; }
        public int getMalformedUrlCode() { return NetworkUtilsKt.MALFORMED_URL_CODE; }
        public int getNoRouteToHostCode() { return NetworkUtilsKt.NO_ROUTE_TO_HOST_CODE; }
        public int getPortUnreachableCode() { return NetworkUtilsKt.PORT_UNREACHABLE_CODE; }
        public int getProtocolExceptionCode() { return NetworkUtilsKt.PROTOCOL_EXCEPTION_CODE; }
        public int getSocketExceptionCode() { return NetworkUtilsKt.SOCKET_EXCEPTION_CODE; }
        public int getSocketTimeoutCode() { return NetworkUtilsKt.SOCKET_TIMEOUT_CODE; }
        public int getUnknownHostCode() { return NetworkUtilsKt.UNKNOWN_HOST_CODE; }
        public int getUnknownServiceCode() { return NetworkUtilsKt.UNKNOWN_SERVICE_CODE; }
        public int getUriSyntaxExceptionCode() { return NetworkUtilsKt.URI_SYNTAX_EXCEPTION_CODE; }
    }
}
