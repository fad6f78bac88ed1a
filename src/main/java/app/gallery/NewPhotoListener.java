/*
 * Receives a photo path; PhotoPreviewFragment inserts it at the front of its list.
 */
package app.gallery;

public interface NewPhotoListener {
    void addPhoto(String photoPath);
}
