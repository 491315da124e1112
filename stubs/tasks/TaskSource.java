// Stand-in for the Play Core task completion source (renamed).
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();
}
