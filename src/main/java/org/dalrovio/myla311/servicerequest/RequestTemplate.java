/*
 * Template kinds that ServiceRequests checks before building picker or BOS helpers.
 */
package org.dalrovio.myla311.servicerequest;

public enum RequestTemplate {
    SINGLE_PICKER,
    DOUBLE_PICKER,
    BOS,
    MISCELLANEOUS,
    NONE
}
