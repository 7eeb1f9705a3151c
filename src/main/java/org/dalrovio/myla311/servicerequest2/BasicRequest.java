/*
 * Adds no fields or methods, so it behaves exactly like the base request under its own type name.
 */
package org.dalrovio.myla311.servicerequest2;

public class BasicRequest extends ServiceRequest2 {

}
