// Stand-in for Firebase Remote Config's in-memory config cache (no disk, no server).
package Q2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCache {
    private g_2 container;

    /** The cached container, or null. */
    public synchronized g_2 c() {
        return container;
    }

    /** Puts a container in the cache. */
    public synchronized Task<g_2> d(g_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }
}
