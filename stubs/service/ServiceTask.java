// Stand-in for the review request sent through the review service binder (renamed).
package service;

import tasks.TaskSource;

public final class ServiceTask {
    public final Object service;
    public final TaskSource source;
    public final TaskSource target;
    public final int kind;

    public ServiceTask(Object service, TaskSource source, TaskSource target, int kind) {
        this.service = service;
        this.source = source;
        this.target = target;
        this.kind = kind;
    }
}
