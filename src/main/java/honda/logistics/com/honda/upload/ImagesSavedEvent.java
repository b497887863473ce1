package honda.logistics.com.honda.upload;

import honda.logistics.com.honda.event.RefreshEvent;

//验车照片保存成功，车辆详情和运单详情据此刷新
public class ImagesSavedEvent extends RefreshEvent {
}
