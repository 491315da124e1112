/*
 * Vertical arrangements: edges, centre, baseline and three spacing distributions.
 */
package ui2;

public enum VerticalArrangement {
    TOP,
    CENTER,
    BOTTOM,
    BASELINE,
    SPACE_BETWEEN,
    SPACE_AROUND,
    SPACE_EVENLY
}
