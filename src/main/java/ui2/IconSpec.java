/*
 * Container node that wraps IconData; ContainerNode.getValue returns it.
 */
package ui2;

public final class IconSpec extends ContainerNode {
    public final IconData spec;

    public IconSpec(IconData spec) {
        this.spec = spec;
    }
}
