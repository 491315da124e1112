/*
 * Container node that wraps ImageData; ContainerNode.getValue returns it.
 */
package ui2;

public final class ImageSpec extends ContainerNode {
    public final ImageData spec;

    public ImageSpec(ImageData spec) {
        this.spec = spec;
    }
}
