/*
 * Runtime-retained annotation naming the class an enum constant maps to;
 * EnumBinding.mapEnumConstants reads it by reflection.
 */
package org.dalrovio.myla311.lookup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target( {ElementType.FIELD, ElementType.METHOD} )
public @interface ServiceRequestTypeInfo {

	Class<?> value();
	
}
