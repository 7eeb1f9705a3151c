/*
 * Turns an annotated enum into a subtype binding for an interface type. mapEnumConstants reflects
 * over the enum's constants to build a key-to-class map, createFromMap registers every entry as a
 * subtype on a new binding, and createFromEnum chains the two. DefaultRequestHelper registers the
 * result with Gson for ServiceRequest2, keyed on SRType.
 */
package org.dalrovio.myla311.lookup;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class EnumBinding<T> extends BindingBase<T> {

    /**
     * Protected, so code outside the package and subclasses gets instances through the static
     * factories.
     */
    protected EnumBinding(Class<T> interfaceType,	String key) {
		super(interfaceType, key);
	}

	/**
	 * Takes an enum class and traverses its constants. Constants are expected to be annotated with:
	 *   the serialized-name annotation, giving the key string
	 *   ServiceRequestTypeInfo, giving the class to instantiate for that key.
	 */
	public static <T> EnumBinding<T> createFromEnum(Class<? extends Enum> enumCls, Class<T> interfaceCls, String keyName) {
		return createFromMap(mapEnumConstants(enumCls), interfaceCls, keyName);
	}

	public static <T> EnumBinding<T> createFromMap(Map<String, Class<T>> strToClass, Class<T> interfaceCls, String keyName) {
		EnumBinding<T> b = new EnumBinding<>(interfaceCls, keyName);
        // HashMap iteration order is unspecified, so subtypes are registered in no fixed order.
        for(Map.Entry<String, Class<T>> e : strToClass.entrySet()) {
        	b.registerSubtype(e.getValue(), e.getKey());
        }
		return b;
		
	}
	
    public static <T> Map<String,Class<T>> mapEnumConstants(Class<? extends Enum> enumCls) {
    	Map<String,Class<T>> materializedBinding = new HashMap<String,Class<T>>();
		for (Field field : enumCls.getDeclaredFields()) {
		    if (field.isEnumConstant()) {
		    	ServiceRequestTypeInfo typeToClassMapping =	field.getAnnotation(ServiceRequestTypeInfo.class);
		    	com.google.gson.annotations.SerializedName varMap = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
		        // Constants missing either annotation are skipped; if two constants share a
		        // serialized name, the later field overwrites the earlier one in the map.
		        if( typeToClassMapping != null && varMap != null) {
		        	materializedBinding.put(varMap.value(), (Class<T>)typeToClassMapping.value());
		        }
		    }
		}
        return materializedBinding;
    }

}
