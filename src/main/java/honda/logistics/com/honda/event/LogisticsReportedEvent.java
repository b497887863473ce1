package honda.logistics.com.honda.event;

import honda.logistics.com.honda.upload.RefreshCarListEvent;

//物流位置上报成功，车辆列表和运单列表据此刷新
public class LogisticsReportedEvent extends RefreshCarListEvent {
}
