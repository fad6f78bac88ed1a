// Stand-in for the measurement SDK's rule execution scope: it carries the evaluator.
package shared;

public final class ExecutionScope {
    public final Object evaluator;

    public ExecutionScope(Evaluator evaluator) {
        this.evaluator = evaluator;
    }
}
