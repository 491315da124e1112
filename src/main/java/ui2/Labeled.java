/*
 * Type returned by TargetHolder.getTarget; implementers supply a label string.
 */
package ui2;

public interface Labeled {
    String getLabel();
}
