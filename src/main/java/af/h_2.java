/*
 * Stores an int kind and implements MarkNewListener without overriding anything, so that interface
 * declares no abstract methods.
 */
package af;

import app.selmemex.task.MarkGameNewTask;

/**
 * Listener of the game box tasks; kind 10 is the game presenter's mark-new task, whose completion
 * the task itself logs while a listener is set.
 */
public final class h_2 implements MarkGameNewTask.MarkNewListener {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }
}
