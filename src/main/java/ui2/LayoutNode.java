/*
 * Gives sixteen layout node kinds one accessor, getPayload, which returns the subclass's spec
 * field as a LayoutBase. It tests the concrete subclass branch by branch and reads the spec field
 * of the first match. A LayoutNode subclass that is not in the chain makes getPayload throw
 * NoMatchingBranchException, so each new subclass needs its own branch here.
 */
package ui2;

public abstract class LayoutNode implements model.Node {
    public final LayoutBase getPayload() {
        // Every branch assigns into this variable, so each subclass's spec type, including
        // SizeData and TextStyleData, must be assignable to LayoutBase.
        LayoutBase spec;
        if (this instanceof ImageLayout) {
            spec = ((ImageLayout) this).spec;
        } else if (this instanceof AnimatedImageLayout) {
            spec = ((AnimatedImageLayout) this).spec;
        } else if (this instanceof SizeSpec) {
            spec = ((SizeSpec) this).spec;
        } else if (this instanceof SeparatorLayout) {
            spec = ((SeparatorLayout) this).spec;
        } else if (this instanceof ContainerLayout) {
            spec = ((ContainerLayout) this).spec;
        } else if (this instanceof GridLayout) {
            spec = ((GridLayout) this).spec;
        } else if (this instanceof GalleryLayout) {
            spec = ((GalleryLayout) this).spec;
        } else if (this instanceof PagerLayout) {
            spec = ((PagerLayout) this).spec;
        } else if (this instanceof TabsLayout) {
            spec = ((TabsLayout) this).spec;
        } else if (this instanceof StateLayout) {
            spec = ((StateLayout) this).spec;
        } else if (this instanceof CustomLayout) {
            spec = ((CustomLayout) this).spec;
        } else if (this instanceof IndicatorLayout) {
            spec = ((IndicatorLayout) this).spec;
        } else if (this instanceof SliderLayout) {
            spec = ((SliderLayout) this).spec;
        } else if (this instanceof InputLayout) {
            spec = ((InputLayout) this).spec;
        } else if (this instanceof SelectLayout) {
            spec = ((SelectLayout) this).spec;
        } else {
            // TextStyleSpec is the last kind accepted. Any other type reaching this point throws
            // instead of returning null.
            if (!(this instanceof TextStyleSpec)) {
                throw new runtime.NoMatchingBranchException();
            }
            spec = ((TextStyleSpec) this).spec;
        }
        return spec;
    }
}
