/*
 * Holds one user property's identity and timing; enabled is the only mutable field and starts
 * false in both constructors.
 */
package app.measurement.ipc;

public final class UserPropertyRecord {
    public final String appId;
    public final String name;
    public final long timestamp;
    public boolean enabled;
    public final boolean internal;
    public final long expiryMillis;

    public UserPropertyRecord(String appId, String name, long timestamp, boolean internal, long expiryMillis) {
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.enabled = false;
        this.internal = internal;
        this.expiryMillis = expiryMillis;
    }

    /**
     * Defaults internal to false and expiryMillis to 0.
     */
    public UserPropertyRecord(String appId,String name,long timestamp) {
        this(appId,name,timestamp,false,0L);
    }
}
