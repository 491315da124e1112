// Stand-in for a view kit's expression resolver (not served here): fills @{name} from variables.
package host;

import java.util.HashMap;
import java.util.Map;

public final class ExpressionResolver {
    public final Map<String, String> variables = new HashMap<>();

    public String resolve(String text) {
        for (Map.Entry<String, String> variable : variables.entrySet()) {
            text = text.replace("@{" + variable.getKey() + "}", variable.getValue());
        }
        return text;
    }
}
