// Stand-in for a library's queued task under a renamed name: the payload it holds until done.
package tasks;

public class TaskItem {
    public Object payload;

    public TaskItem(Object payload) {
        this.payload = payload;
    }
}
