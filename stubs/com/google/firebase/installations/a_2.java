// Stands in for Firebase Installations (shrunk to a_2): an installation id and an auth token, both made on first use.
package com.google.firebase.installations;

import async.TaskImpl;

import java.util.UUID;

public class a_2 {
    private final String id = UUID.randomUUID().toString();

    /** The installation id. */
    public TaskImpl e() {
        TaskImpl task = new TaskImpl();
        task.setResult(id);
        return task;
    }

    /** The auth token for the installation. */
    public TaskImpl c() {
        TaskImpl task = new TaskImpl();
        task.setResult("token-" + id);
        return task;
    }
}
