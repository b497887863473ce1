package honda.logistics.com.honda.upload;

//运单数据变化，详情页刷新的事件
public class RefreshEvent {
}
