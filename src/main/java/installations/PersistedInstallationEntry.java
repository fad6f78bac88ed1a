/*
 * Immutable value object for a persisted installation entry: an id, a registration status, auth
 * and refresh tokens, two second-based times and an error string. toBuilder copies all seven
 * fields into an EntryBuilder, so a modified entry can be built without changing this one. equals
 * and hashCode both cover all seven fields. They treat the four strings as nullable but
 * dereference registrationStatus, so that field must not be null.
 */
package installations;

import builders.EntryBuilder;

public final class PersistedInstallationEntry {
    public static final int DEFAULT_STATE = 0;

    // Builds a default entry once; the result is not kept.
    static {
        EntryBuilder builder = new EntryBuilder();
        // The assignment sets tokenCreationEpochInSecs to 0 and also yields that zero, boxed,
        // which is then reused for expiresInSecs.
        Long zero = (Long) (builder.tokenCreationEpochInSecs = 0L);
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = zero;
        builder.build();
    }

    /**
     * A firebase installation ID (fid)
     */
    public final String fid;

    /**
     * The registration status of the fid
     */
    public final RegistrationStatus registrationStatus;

    /**
     * Auth token string; it may be null, and equals and hashCode allow for that.
     */
    public final String authToken;

    /**
     * The refresh token for an fid.
     */
    public final String refreshToken;

    /**
     * Compared exactly by equals; hashCode folds both of its 32-bit halves into the hash.
     */
    public final long expiresInSecs;

    /**
     * The time at which the auth token was created, in seconds since the epoch.
     */
    public final long tokenCreationEpochInSecs;

    /**
     * An error in fis, if present.
     */
    public final String fisError;

    /**
     * Stores every argument as given, without checks. A null registrationStatus is accepted here
     * but makes equals and hashCode throw.
     */
    public PersistedInstallationEntry(
            String fid,
            RegistrationStatus registrationStatus,
            String authToken,
            String refreshToken,
            long expiresInSecs,
            long tokenCreationEpochInSecs,
            String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * Returns a fresh builder preloaded with this entry's values. Changing the builder never
     * affects this entry.
     */
    public EntryBuilder toBuilder() {
        EntryBuilder entry = new EntryBuilder();
        entry.fid = this.fid;
        entry.registrationStatus = this.registrationStatus;
        entry.authToken = this.authToken;
        entry.refreshToken = this.refreshToken;
        entry.expiresInSecs = this.expiresInSecs;
        entry.tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        entry.fisError = this.fisError;
        return entry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry other = (PersistedInstallationEntry) o;
            // registrationStatus is an enum, so its equals amounts to an identity check. The four
            // strings use null-safe comparison, where two nulls count as equal.
            return ((fid == null ? other.fid == null : fid.equals(other.fid))
                    && registrationStatus.equals(other.registrationStatus)
                    && (authToken == null ? other.authToken == null : authToken.equals(other.authToken))
                    && (refreshToken == null ? other.refreshToken == null : refreshToken.equals(other.refreshToken))
                    && (expiresInSecs == other.expiresInSecs)
                    && (tokenCreationEpochInSecs == other.tokenCreationEpochInSecs)
                    && (fisError == null ? other.fisError == null : fisError.equals(other.fisError)));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // For each field in turn, the hash is multiplied by 1000003 and then XORed with that
        // field's hash, starting from 1. A null string contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= (fid == null) ? 0 : fid.hashCode();
        h *= 1000003;
        h ^= registrationStatus.hashCode();
        h *= 1000003;
        h ^= (authToken == null) ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        // The compound ^= narrows the long to int, keeping the low 32 bits of the upper half XORed
        // with the whole value. A value such as 3600 has no upper bits, so it contributes 3600.
        h ^= (expiresInSecs >>> 32) ^ expiresInSecs;
        h *= 1000003;
        h ^= (tokenCreationEpochInSecs >>> 32) ^ tokenCreationEpochInSecs;
        h *= 1000003;
        h ^= (fisError == null) ? 0 : fisError.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Prints every field as stored, with fid labelled firebaseInstallationId.
        return "PersistedInstallationEntry{"
                + "firebaseInstallationId="
                + fid
                + ", "
                + "registrationStatus="
                + registrationStatus
                + ", "
                + "authToken="
                + authToken
                + ", "
                + "refreshToken="
                + refreshToken
                + ", "
                + "expiresInSecs="
                + expiresInSecs
                + ", "
                + "tokenCreationEpochInSecs="
                + tokenCreationEpochInSecs
                + ", "
                + "fisError="
                + fisError
                + "}";
    }
}
