package honda.logistics.com.honda.upload;

//运单列表刷新的事件
public class OrderRefreshEvent {
}
