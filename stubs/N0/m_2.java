// Stand-in for Firebase Remote Config's continuation after the defaults are stored (renamed).
package N0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import Q2.g_2;

public final class m_2 implements SuccessContinuation<g_2, Void> {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(g_2 container) {
        return Tasks.forResult(null);
    }
}
