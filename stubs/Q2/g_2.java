// Stand-in for Firebase Remote Config's config container (renamed): a set of string values.
package Q2;

import org.json.JSONObject;

public final class g_2 {
    public final JSONObject configs;

    private g_2(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder c() {
        return new Builder();
    }

    public static final class Builder {
        public JSONObject a = new JSONObject();

        public g_2 a() {
            return new g_2(a);
        }
    }
}
