// Stand-in for the Play Core task listener (renamed): told when a review task completes.
package tasks;

public interface CompletionListener {
    void onReviewFlowComplete(PendingTask task);
}
