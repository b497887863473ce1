package honda.logistics.com.honda.upload;

//切换到首页运单列表标签的事件
public class ShowOrderTabEvent {
}
