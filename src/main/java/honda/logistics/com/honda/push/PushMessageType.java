/*
 * Maps the string "type" codes carried by push payloads to the action each one names, with a
 * description for each value.
 */
package honda.logistics.com.honda.push;

public enum PushMessageType {
    order_detail("101", "打开运单详情"),
    car_list("102", "打开运单的车辆列表"),
    open_billboard("105", "打开最新的公告"),
    receive_order("111", "打开接单列表");

    private String code;
    private String description;

    PushMessageType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Unknown or missing (null) codes fall back to receive_order.
     */
    public static PushMessageType fromCode(String code) {
        // This check comes first because switching on a null String throws NullPointerException.
        if (code == null) {
            return receive_order;
        }
        switch (code) {
            case "101":
                return order_detail;
            case "102":
                return car_list;
            case "105":
                return open_billboard;
            case "111":
                return receive_order;
            default:
                // Any other code, such as "103", opens the order list just like "111".
                return receive_order;
        }
    }
}
