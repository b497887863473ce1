/*
 * Maps the order status codes 101 to 106 to enum constants, each with a Chinese display label.
 * Code 100, order_all, is the fallback for anything unmatched.
 */
package honda.logistics.com.honda.enums;

/**
 * 订单状态枚举
 */

public enum OrderStatus {
    order_all(100, "全部"),                 //全部
    order_plan(101, "运输计划"),            //运输计划
    order_wait_check(102, "待验车"),       //待验车
    order_wait_transport(103, "待提车"),    //待提车
    order_on_road(104, "在途"),            //在途
    order_arrive(105, "到达"),             //到达
    order_finish(106, "完成");             //完成

    private int code;
    private String label;

    OrderStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Matches literal values in a switch rather than reading the stored code field. Null, 100 and
     * any unlisted value, such as 107, all return order_all.
     */
    public static OrderStatus fromCode(Integer code) {
        if (code == null) {
            return order_all;
        }

        switch (code) {
            case 101:
                return order_plan;
            case 102:
                return order_wait_check;
            case 103:
                return order_wait_transport;
            case 104:
                return order_on_road;
            case 105:
                return order_arrive;
            case 106:
                return order_finish;
            default:
                return order_all;
        }
    }
}
