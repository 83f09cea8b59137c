/*
 * Stand-in for Firebase Cloud Storage's StorageReference: one object path, kept as a local file.
 * Each call does its work at once and returns a finished task.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    /** Fails when no object is stored here. */
    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        if (file.isFile()) source.setResult(new StorageMetadata(null, file.lastModified()));
        else source.setException(notFound());
        return source.getTask();
    }

    /** Replaces the object; its creation time becomes now. */
    public UploadTask putBytes(byte[] bytes, StorageMetadata metadata) {
        // The metadata argument is ignored, so no content type is kept, whereas Firebase stores it
        // with the object and getMetadata returns it.
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
            Files.write(file.toPath(), bytes);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    public FileDownloadTask getFile(File destinationFile) {
        TaskCompletionSource<FileDownloadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            if (!file.isFile()) throw notFound();
            Files.copy(file.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(new FileDownloadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new FileDownloadTask(source.getTask());
    }

    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (file.delete()) source.setResult(null);
        else source.setException(notFound());
        return source.getTask();
    }

    private FileNotFoundException notFound() {
        // Firebase reports a missing object as a StorageException; this stub uses
        // FileNotFoundException, so code checking for StorageException will not match.
        return new FileNotFoundException("Object does not exist at location: " + file);
    }
}
