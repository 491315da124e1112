/*
 * Text alignments START, CENTER and END, in declared order.
 */
package ui2;

public enum TextAlignment {
    START,
    CENTER,
    END
}
