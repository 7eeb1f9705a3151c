package org.dalrovio.myla311.lookup;

/**
 * Single entry point for turning response JSON text into a typed value object; implementations
 * choose how the parser is configured per target class.
 */
public interface RequestHelperBase {

	/**
	 * Deserializes the given JSON text into an instance of VoCls.
	 */
	public <T> T lookup(String value, Class<T> VoCls);
	
}
