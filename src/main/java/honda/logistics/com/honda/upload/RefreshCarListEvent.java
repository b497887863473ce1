package honda.logistics.com.honda.upload;

//车辆列表刷新的事件；车辆变化也会改变运单列表，所以它也是运单列表的刷新事件
public class RefreshCarListEvent extends OrderRefreshEvent {
}
