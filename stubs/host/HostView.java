// Stand-in for a view kit's host view (not served here): where its expressions are resolved.
package host;

public class HostView {
    public final ExpressionResolver expressionResolver = new ExpressionResolver();
}
