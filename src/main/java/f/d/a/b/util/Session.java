package f.d.a.b.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Property bag that is safe for concurrent access; ConcurrentHashMap rejects null keys and values,
 * so setting a null value throws.
 */
public class Session {

    private ConcurrentHashMap<String, Object> properties;
    /**
     * Not volatile, so another thread may see end() late unless it reads through SessionManager's
     * lock.
     */
    private boolean active;

    public Session() {
        properties = new ConcurrentHashMap<String, Object>();
        active = true;
    }

    /**
     * Get a value from Session context. A lot like {@link ConcurrentHashMap#get(Object)}.
     *
     * @param propertyName the name of the value that needs to be looked up
     * @return the value associated with the property name or <code>null</code>
     *         if not found
     */
    public <T> T getProperty(String propertyName) {
        // Unchecked cast: a caller asking for the wrong type only fails where the result is used.
        return (T) properties.get(propertyName);
    }

    /**
     * Marks the session as no longer active.
     */
    public void end() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Set a value in the session's context.
     *
     * @param propertyName the name of the property
     * @param propertyValue the value of the property
     * @return the previously set value for this property or
     *         <code>null</code>
     */
    public <T> T setProperty(String propertyName, T propertyValue) {
        return (T) properties.put(propertyName, propertyValue);
    }

}
