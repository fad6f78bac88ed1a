package app.collect;

/**
 * Marker level in the collection hierarchy with no members of its own.
 */
public abstract class BaseHolder extends CollectionBase {
}
