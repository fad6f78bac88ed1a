package app.gallery;

public interface PasswordFragmentController {
    void addPhoto(String photoPath);
}
