/*
 * Publishes the shared ThreeArgReference instance as DEFAULT_CONTEXT, after ArityChecks.checkArity
 * confirms it for arity 3.
 */
package flow;

import functions.ThreeArgFunction;

import lambdas.ArityChecks;

public abstract class CoroutineDefaults {
    public static final ThreeArgFunction DEFAULT_CONTEXT;

    static {
        ThreeArgReference reference = ThreeArgReference.INSTANCE;
        ArityChecks.checkArity(3, reference);
        DEFAULT_CONTEXT = reference;
    }
}
