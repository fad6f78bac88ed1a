/*
 * Single callback; PhotoPreviewFragment implements it by reloading its photos and dropping its
 * pending permission step.
 */
package app.gallery;

public interface Reloadable {
    void reload();
}
