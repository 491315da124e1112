/*
 * The two layout orientations, HORIZONTAL and VERTICAL.
 */
package ui2;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
