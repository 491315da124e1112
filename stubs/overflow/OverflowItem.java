// Stand-in for a view kit's overflow menu item (not served here).
package overflow;

import host.ExpressionResolver;

public class OverflowItem {
    public final Expression title;

    public OverflowItem(String title) {
        this.title = new Expression(title);
    }

    public static final class Expression {
        public final String text;

        public Expression(String text) {
            this.text = text;
        }

        public Object evaluate(ExpressionResolver resolver) {
            return resolver.resolve(text);
        }
    }
}
