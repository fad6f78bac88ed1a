/*
 * Holds one shared s_2 instance, built from the string "NULL" and 2 when the class loads.
 */
package flow;

import androidx.emoji2.text.s_2;

public abstract class NullConstants {
    public static final s_2 NULL_MARKER = new s_2("NULL", 2);
}
