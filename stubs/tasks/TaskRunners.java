// Stand-in for the Play Core task executors (renamed).
package tasks;

import executor.UiExecutor;

public final class TaskRunners {
    public static final UiExecutor mainThread = new UiExecutor();
}
