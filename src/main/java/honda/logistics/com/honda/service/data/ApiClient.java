/*
 * Maps each public method to one endpoint path, a request type and the result type Gson should
 * parse into. Methods that act for a logged-in carrier go through post, which fills sessionId,
 * carrierId and ttId when the Observable is subscribed and then calls send. sendVerifyCode, login
 * and checkUpdate call send directly. send joins the base URL and path, posts the request as JSON
 * through the shared OkHttp client, and parses the body into a BaseResponse of the result type.
 * Nothing is sent until subscription, and the call blocks the subscribing thread.
 */
package honda.logistics.com.honda.service.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.base.ListResponse;
import honda.logistics.com.honda.data.CarInfo;
import honda.logistics.com.honda.data.CarInspectionOrder;
import honda.logistics.com.honda.data.CarTransportInfo;
import honda.logistics.com.honda.data.CarryVehicleInfo;
import honda.logistics.com.honda.data.LoginSession;
import honda.logistics.com.honda.data.OrderHomeStats;
import honda.logistics.com.honda.data.RegionInfo;
import honda.logistics.com.honda.data.TransportOrderDetail;
import honda.logistics.com.honda.manager.UserSession;
import honda.logistics.com.honda.request.order.CarImageRequest;
import honda.logistics.com.honda.request.order.CarMassLossImageRequest;
import honda.logistics.com.honda.request.order.CarStatusRequest;
import honda.logistics.com.honda.request.order.CarrierStaffRequest;
import honda.logistics.com.honda.request.order.CityInfo;
import honda.logistics.com.honda.request.order.DeliveryImageRequest;
import honda.logistics.com.honda.request.order.DriverCarInfo;
import honda.logistics.com.honda.request.order.InsuranceImageRequest;
import honda.logistics.com.honda.request.order.OrderIdRequest;
import honda.logistics.com.honda.request.order.OrderSearchRequest;
import honda.logistics.com.honda.request.order.OrderUrlsRequest;
import honda.logistics.com.honda.request.order.ProvinceRequest;
import honda.logistics.com.honda.request.order.QuotationRequest;
import honda.logistics.com.honda.request.order.QuotationStatusRequest;
import honda.logistics.com.honda.request.order.ResultListResponse;
import honda.logistics.com.honda.request.order.VerifyCodeRequest;
import honda.logistics.com.honda.request.order.VersionCheckRequest;
import honda.logistics.com.honda.service.http.HttpClientProvider;
import honda.logistics.com.honda.update.VersionInfo;
import honda.logistics.com.honda.utils.ApiConfig;
import honda.logistics.com.honda.utils.AppInfoUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * TMS接口：POST JSON请求体，响应为BaseResponse信封。请求在订阅时发出，线程切换和错误码由RequestTransformer处理。
 */
public class ApiClient {

    /**
     * Every request body is sent with this JSON content type and the UTF-8 charset.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ApiClient instance;
    /**
     * This is volatile so that a URL set by setBaseUrl on one thread is seen by the request
     * thread. While it is null, send reads ApiConfig.getBaseUrl() and keeps the value here.
     */
    private static volatile String baseUrl;
    private final Gson gson = new Gson();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * The URL is read inside send at subscription time, so an Observable created earlier but
     * subscribed after this call uses the new URL. Passing null makes the next request fall back
     * to ApiConfig.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public Observable<BaseResponse> sendVerifyCode(VersionCheckRequest request) {
        // Goes through send rather than post, so no session, carrier id or ttId is added. With
        // Object.class the result is parsed into Gson's generic maps, lists and primitives.
        return send("user/sendVerifyCode", request, Object.class);
    }

    public Observable<BaseResponse<LoginSession>> login(VerifyCodeRequest request) {
        // Also bypasses post, since no session exists before login. The server's LoginSession is
        // the result.
        return send("user/login", request, LoginSession.class);
    }

    public Observable<BaseResponse> logOff(CarrierStaffRequest request) {
        // Goes through post, so the current session and carrier id are attached when the
        // Observable is subscribed.
        return post("user/logOff", request, Object.class);
    }

    // 版本检查不带session
    public Observable<BaseResponse<VersionInfo>> checkUpdate(BaseRequest request) {
        // ttId is set when this method is called, not at subscription, and sessionId and carrierId
        // stay as the caller set them.
        request.ttId = AppInfoUtil.getAppVersionTag();
        return send("app/checkUpdate", request, VersionInfo.class);
    }

    public Observable<BaseResponse<String>> getUploadToken(BaseRequest request) {
        return post("upload/token", request, String.class);
    }

    public Observable<BaseResponse<String>> getAnnouncement(BaseRequest request) {
        return post("notice/announcement", request, String.class);
    }

    public Observable<BaseResponse<ResultListResponse>> getQuotationList(QuotationStatusRequest request) {
        return post("quotation/list", request, ResultListResponse.class);
    }

    public Observable<BaseResponse> submitQuotation(QuotationRequest request) {
        return post("quotation/submit", request, Object.class);
    }

    public Observable<BaseResponse> modifyQuotation(QuotationRequest request) {
        return post("quotation/modify", request, Object.class);
    }

    public Observable<BaseResponse<List<OrderHomeStats>>> getOrderCenterList(BaseRequest request) {
        return post("order/homeStats", request, list(OrderHomeStats.class));
    }

    public Observable<BaseResponse<ListResponse<TransportOrderDetail>>> getOrderList(OrderSearchRequest request) {
        // getOrderList and searchOrders parse into the same ListResponse<TransportOrderDetail>
        // type and differ only in the path.
        return post("order/list", request, TypeToken.getParameterized(ListResponse.class, TransportOrderDetail.class).getType());
    }

    public Observable<BaseResponse<ListResponse<TransportOrderDetail>>> searchOrders(OrderSearchRequest request) {
        return post("order/search", request, TypeToken.getParameterized(ListResponse.class, TransportOrderDetail.class).getType());
    }

    public Observable<BaseResponse<CarInspectionOrder>> getWayBillDetail(OrderIdRequest request) {
        return post("order/detail", request, CarInspectionOrder.class);
    }

    public Observable<BaseResponse> submitUrl(OrderUrlsRequest request) {
        return post("order/contract", request, Object.class);
    }

    public Observable<BaseResponse<List<CarTransportInfo>>> getCarsByStatus(CarStatusRequest request) {
        return post("car/listByStatus", request, list(CarTransportInfo.class));
    }

    public Observable<BaseResponse<CarInfo>> getCarDetail(InsuranceImageRequest request) {
        return post("car/detail", request, CarInfo.class);
    }

    public Observable<BaseResponse<CarryVehicleInfo>> getCarryVehicleInfo(BaseRequest request) {
        return post("car/carryVehicles", request, CarryVehicleInfo.class);
    }

    public Observable<BaseResponse> pickUpCars(DriverCarInfo request) {
        return post("car/pickUp", request, Object.class);
    }

    public Observable<BaseResponse> confirmReceipt(DeliveryImageRequest request) {
        return post("car/confirmReceipt", request, Object.class);
    }

    public Observable<BaseResponse> uploadDeliveryImages(DeliveryImageRequest request) {
        return post("car/deliveryImages", request, Object.class);
    }

    public Observable<BaseResponse> uploadDeliveryBill(DeliveryImageRequest request) {
        return post("car/deliveryBill", request, Object.class);
    }

    public Observable<BaseResponse> uploadInsurance(InsuranceImageRequest request) {
        return post("car/insurance", request, Object.class);
    }

    public Observable<BaseResponse> uploadCarImages(CarImageRequest request) {
        return post("car/images", request, Object.class);
    }

    public Observable<BaseResponse> uploadMassLossImages(CarMassLossImageRequest request) {
        return post("car/massLossImages", request, Object.class);
    }

    public Observable<BaseResponse> reportLocation(CityInfo request) {
        return post("car/location", request, Object.class);
    }

    public Observable<BaseResponse<List<RegionInfo>>> getProvinces(BaseRequest request) {
        return post("region/provinces", request, list(RegionInfo.class));
    }

    public Observable<BaseResponse<List<RegionInfo>>> getCities(ProvinceRequest request) {
        return post("region/cities", request, list(RegionInfo.class));
    }

    private static Type list(Type item) {
        // For example, list(RegionInfo.class) gives List<RegionInfo>, which send wraps again into
        // BaseResponse<List<RegionInfo>>.
        return TypeToken.getParameterized(List.class, item).getType();
    }

    /**
     * 带上当前登录的session、承运商id与ttid
     */
    private <R> Observable<R> post(String path, BaseRequest request, Type resultType) {
        // defer reads the session at each subscription, so a request built before login but
        // subscribed after it carries the new session. The fields are written into the caller's
        // request object, so reusing one request overwrites them each time.
        return Observable.defer(() -> {
            request.sessionId = UserSession.getInstance().getSession();
            request.carrierId = UserSession.getInstance().getUserId();
            request.ttId = AppInfoUtil.getAppVersionTag();
            // send returns another cold Observable, so the HTTP call still happens only when defer
            // subscribes to it.
            return send(path, request, resultType);
        });
    }

    private <R> Observable<R> send(String path, Object request, Type resultType) {
        // fromCallable runs the blocking call on whichever thread subscribes. Any exception thrown
        // inside, including IOException, is delivered as onError.
        return Observable.fromCallable(() -> {
            String url = baseUrl == null ? baseUrl = ApiConfig.getBaseUrl() : baseUrl;
            Request httpRequest = new Request.Builder()
                    .url(url.endsWith("/") ? url + path : url + "/" + path)
                    .post(RequestBody.create(JSON, gson.toJson(request)))
                    .build();
            // try-with-resources closes the response and its body on every path, including the
            // thrown IOException.
            try (Response response = HttpClientProvider.getClient().newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status such as 502 becomes IOException("HTTP 502"), which
                    // ApiObserver reports as a network error rather than a server message.
                    throw new IOException("HTTP " + response.code());
                }
                // Only the HTTP layer is checked here. A body with a failing resultCode is
                // returned normally, and RequestTransformer turns it into HttpBizException.
                return gson.fromJson(response.body().string(), TypeToken.getParameterized(BaseResponse.class, resultType).getType());
            }
        });
    }
}
