/*
 * Declares an empty marker interface with no methods; a type takes it on simply by implementing
 * it.
 */
package org.dalrovio.myla311.dialog;

public interface DialogTag {

}
