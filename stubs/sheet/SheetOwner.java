// Stands in for the library class that owns a bottom sheet (app.ui.InsetsListener's four-argument constructor; its real class is unknown).
package sheet;

public class SheetOwner {
}
