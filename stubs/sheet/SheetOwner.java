// Stand-in for the bottom-sheet library's class that owns a sheet, which app.ui.InsetsListener's
// four-argument constructor takes.
package sheet;

public class SheetOwner {
}
