package app.collect;

/**
 * Marker level below BaseHolder with no members of its own.
 */
public abstract class FixedHolder extends BaseHolder {
}
