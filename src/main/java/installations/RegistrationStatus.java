/*
 * The five registration states that a PersistedInstallationEntry can hold, from ATTEMPT_MIGRATION
 * to REGISTER_ERROR.
 */
package installations;

public enum RegistrationStatus {

    ATTEMPT_MIGRATION,

    NOT_GENERATED,

    UNREGISTERED,

    REGISTERED,

    REGISTER_ERROR,

}
