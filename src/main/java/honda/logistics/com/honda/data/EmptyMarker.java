package honda.logistics.com.honda.data;

/**
 * Declares no fields or methods, so an instance holds no state.
 */
public class EmptyMarker {
}
