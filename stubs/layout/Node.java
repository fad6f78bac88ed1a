// Stand-in for the bottom-sheet library's layout node that app.ui.InsetsListener's four-argument constructor takes.
package layout;

public class Node {
}
