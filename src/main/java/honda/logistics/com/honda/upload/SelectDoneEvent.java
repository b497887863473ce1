/*
 * Empty event type. It carries no fields, so the class alone identifies it.
 */
package honda.logistics.com.honda.upload;

public class SelectDoneEvent {
}
