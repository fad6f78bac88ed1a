// Stands in for the library's layout node (app.ui.InsetsListener's four-argument constructor; its real class is unknown).
package layout;

public class Node {
}
