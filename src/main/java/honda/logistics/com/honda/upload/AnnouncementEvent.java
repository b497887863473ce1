package honda.logistics.com.honda.upload;

//触发加载公告的事件
public class AnnouncementEvent {
}
