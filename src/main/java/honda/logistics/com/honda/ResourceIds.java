package honda.logistics.com.honda;

public final class ResourceIds {
    public static final class StyleableAttrs {
        public static final int[] GearLoadingView = R.styleable.GearLoadingView;
        public static final int[] ChoosePicImageView = R.styleable.ChoosePicImageView;
    }
}
