/*
 * Has no fields or methods, so it carries nothing but its type.
 */
package honda.logistics.com.honda.data;

public class EmptyMarker {
}
