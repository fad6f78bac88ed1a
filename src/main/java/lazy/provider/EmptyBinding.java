/*
 * A Binding with no members of its own; it has only what Binding declares.
 */
package lazy.provider;

import binding.Binding;

public final class EmptyBinding implements Binding {
}
