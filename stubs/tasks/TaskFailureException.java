// Stand-in for the Play Core review failure (renamed).
package tasks;

public final class TaskFailureException extends Exception {
    public TaskFailureException(String message) {
        super(message);
    }
}
