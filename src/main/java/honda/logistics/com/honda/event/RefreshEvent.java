package honda.logistics.com.honda.event;

//车辆数据变化的刷新事件，同时也是 upload.RefreshEvent（同一个事件的两个名字）
public class RefreshEvent extends honda.logistics.com.honda.upload.RefreshEvent {
}
