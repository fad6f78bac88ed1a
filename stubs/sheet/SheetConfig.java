// Stands in for the library's bottom-sheet state holder that app.ui.InsetsListener.accept sets (its real class is unknown).
package sheet;

public class SheetConfig {
    public boolean pending;
    public int state;
}
