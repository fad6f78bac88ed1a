// Stand-in for the bottom-sheet library's state holder that app.ui.InsetsListener.accept sets.
package sheet;

public class SheetConfig {
    public boolean pending;
    public int state;
}
