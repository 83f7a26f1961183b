// Stand-in for Firebase Storage (see FirebaseStorage): the task of putFile.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    /**
     * Unlike Firebase's, this snapshot holds no bytes transferred, total or metadata.
     */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
