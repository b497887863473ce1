package honda.logistics.com.honda;

public final class AttrRes {
    public static final class Styleable {
        public static final int[] RoundedButton = R.styleable.RoundedButton;
    }
}
