package actions;

public interface Action {
    void perform();
}
