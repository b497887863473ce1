/*
 * Bottom dialog that collects a plate number, plate color, driver name and driver phone and hands
 * them to an OnDistributeListener. setVehicleInfo and setTexts must come before the first show,
 * because onCreate reads them to fill the title, the button text, the color labels and the
 * suggestion source. Typing a plate runs a debounced search over vehicleInfo's vehicles. Picking a
 * suggestion fills the fields and sets skipNextFilter so its own text change does not reopen the
 * list. Confirm runs validate, notifies the listener and dismisses, and dismiss disposes the
 * search subscription.
 */
package honda.logistics.com.honda.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.SingleTextAdapter;
import honda.logistics.com.honda.data.CarryVehicleInfo;
import honda.logistics.com.honda.data.ColorOption;
import honda.logistics.com.honda.data.DriverVehicle;
import honda.logistics.com.honda.utils.KeyboardUtil;
import honda.logistics.com.honda.utils.Logger;
import honda.logistics.com.honda.utils.PinyinHelper;
import honda.logistics.com.honda.utils.StringUtil;
import honda.logistics.com.honda.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 分配车辆对话框
 */

public class DistributeVehicleDialog extends Dialog {

    private String title;
    private String buttonText;

    /**
     * Set by onFilterSelected and cleared by the next debounced text that reaches shouldFilter,
     * which drops that text.
     */
    private boolean skipNextFilter = false;
    /**
     * One inflated label per plate color, built in setupLists; updateColorSelection walks this
     * list to mark the selected one.
     */
    private List<View> labelViews;
    /**
     * Null until a color is picked, and unknownColor after the selected label is tapped again;
     * validate rejects both.
     */
    private ColorOption selectedColor;
    private SingleTextAdapter filterAdapter;
    private Disposable searchDisposable;
    /**
     * Placeholder with id -1, the value validate treats as no color chosen.
     */
    private ColorOption unknownColor = new ColorOption(-1, "未知", "un_know");
    /**
     * Fallback labels used when vehicleInfo carries no plate colors.
     */
    private List<ColorOption> colorOptions = new ArrayList<ColorOption>() {{
        add(new ColorOption(1, "蓝色", "blue"));
        add(new ColorOption(2, "黄色", "yellow"));
    }};

    // 可选项
    private CarryVehicleInfo vehicleInfo;
    private OnDistributeListener listener;

    // 控件区
    private TextView titleView;
    private EditText plateInput;
    private View filterView;
    private RecyclerView filterList;
    private FlexboxLayout labelLayout;
    private EditText driverNameInput;
    private EditText driverPhoneInput;
    private TextView distributeButton;

    /**
     * The listener may be null; confirm then skips the callback and the keyboard hiding but still
     * dismisses.
     */
    public DistributeVehicleDialog(@NonNull Context context, OnDistributeListener listener) {
        super(context, R.style.Dialog_Tip);
        this.listener = listener;
    }

    /**
     * Read in setupLists; a value left unset is replaced there by an empty CarryVehicleInfo. An
     * object passed here gets its vehiclePlateColors replaced by the defaults when that list is
     * null or empty.
     */
    public void setVehicleInfo(CarryVehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Either value left empty keeps the text set in the layout.
     */
    public void setTexts(String title, String buttonText) {
        this.title = title;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_distribute_vehicle);

        // Order matters here. bindViews needs the content view, and setupLists fills the bound
        // views and creates filterAdapter. bindSearchInput comes last because shouldFilter and
        // filterVehicles use that adapter.
        setupWindow();
        bindViews();
        setupLists();

        bindSearchInput();
    }

    private void bindSearchInput() {
        // textChanges also emits the current text on subscription. debounce passes a value on only
        // after 150 ms without a newer one, so fast typing triggers a single search on the main
        // thread for the final text.
        searchDisposable = RxTextView.textChanges(plateInput)
                .debounce(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(this::shouldFilter)
                .map(CharSequence::toString)
                .subscribe(s -> filterVehicles(s));
    }

    /**
     * Empty text also clears and hides the suggestion list here, because filterVehicles is never
     * reached for it.
     */
    private boolean shouldFilter(CharSequence s) {
        if (skipNextFilter) {
            skipNextFilter = false;
            return false;
        }
        if (TextUtils.isEmpty(s)) {
            filterAdapter.clear();
            filterView.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A vehicle matches when its plate contains s, or when the PinyinHelper conversion of the
     * plate starts with s; both tests are case-sensitive. Example: "A1" matches a plate such as
     * "XA123" through contains.
     */
    private void filterVehicles(String s) {
        List<DriverVehicle> vehicles = vehicleInfo.carryVehicleInfos;
        // With no vehicles, the suggestion list is left as it is.
        if (vehicles == null || vehicles.size() <= 0) return;
        List<DriverVehicle> filters = new ArrayList<>();
        if (StringUtil.isNotEmpty(s)) {
            for (DriverVehicle vehicle: vehicles) {
                String plateNo = vehicle.plateNumber;
                if (plateNo.contains(s)
                        || PinyinHelper.getInstance().toPinyin(plateNo).startsWith(s)) {
                    Logger.logDebug("spell", PinyinHelper.getInstance().toPinyin(plateNo));
                    filters.add(vehicle);
                }
            }
        }
        // Clearing first makes each search replace the previous results; with no matches, the list
        // is hidden rather than shown empty.
        filterAdapter.clear();
        if (filters.size() > 0) {
            filterAdapter.addAll(filters);
            filterView.setVisibility(View.VISIBLE);
        } else {
            filterView.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        plateInput = findViewById(R.id.et_car_plate);
        filterView = findViewById(R.id.view_filter);
        filterList = findViewById(R.id.rv_filter);
        labelLayout = findViewById(R.id.flex_label);
        driverNameInput = findViewById(R.id.et_driver_name);
        driverPhoneInput = findViewById(R.id.et_driver_phone);
        distributeButton = findViewById(R.id.btn_distribute);

        // Tapping view_shadow only closes the suggestion list; the dialog stays open.
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        distributeButton.setOnClickListener(this::onConfirmClick);
        findViewById(R.id.view_shadow).setOnClickListener(this::onShadowClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // validate returns the first failing field's message, or an empty string when all fields
        // pass.
        if (StringUtil.isNotEmpty(validate())) {
            ToastUtil.showToast(validate());
            return;
        }

        if (listener != null) {
            listener.onDistributeClick(plateInput.getText().toString(), selectedColor,
                    driverNameInput.getText().toString(), driverPhoneInput.getText().toString());
            // The keyboard is hidden only when a listener was given.
            KeyboardUtil.hideKeyboard(getContext(), driverNameInput);
        }
        dismiss();
    }

    private void onShadowClick(View view) {
        filterView.setVisibility(View.GONE);
        filterAdapter.clear();
    }

    /**
     * Besides the adapter and texts, tags each color label with its ColorOption so
     * updateColorSelection can compare ids, and binds each label's click to that option.
     */
    private void setupLists() {
        if (vehicleInfo == null) vehicleInfo = new CarryVehicleInfo();

        if (StringUtil.isNotEmpty(title)) {
            titleView.setText(title);
        }
        if (StringUtil.isNotEmpty(buttonText)) {
            distributeButton.setText(buttonText);
        }

        filterAdapter = new SingleTextAdapter(getContext());
        filterAdapter.setOnItemClickListener(this::onFilterSelected);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        filterList.setAdapter(filterAdapter);

        if (vehicleInfo.vehiclePlateColors == null || vehicleInfo.vehiclePlateColors.size() == 0) {
            vehicleInfo.vehiclePlateColors = colorOptions;
        }

        // Removes any children the layout already has, so the generated labels match labelViews
        // one to one.
        labelLayout.removeAllViews();
        labelViews = new ArrayList<>();
        for (ColorOption color: vehicleInfo.vehiclePlateColors) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_single_select, labelLayout, false);
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(color.name);
            inflate.setTag(color);
            inflate.setOnClickListener(view -> onColorClick(color, view));
            labelViews.add(inflate);
            labelLayout.addView(inflate);
        }
    }

    /**
     * Copies plate, color, driver name and phone from the chosen vehicle, then hides the
     * suggestion list.
     */
    private void onFilterSelected(DriverVehicle vehicle) {
        plateInput.setText(vehicle.plateNumber);
        selectedColor = vehicle.vehiclePlateColor;
        updateColorSelection();
        driverNameInput.setText(vehicle.driverName);
        driverPhoneInput.setText(vehicle.phoneNumber);
        // setText on plateInput fires a text change. Because that emission is debounced, this flag
        // is already true when shouldFilter sees it, so the list stays closed.
        skipNextFilter = true;
        filterView.setVisibility(View.GONE);
    }

    private void onColorClick(ColorOption color, View view) {
        // Tapping the currently selected label deselects it by choosing unknownColor; tapping any
        // other label selects that label's color.
        selectedColor = view.isSelected() ? unknownColor : color;
        updateColorSelection();
    }

    /**
     * Checks plate, color, name and phone in that order and returns only the first message; an
     * empty string means valid.
     */
    private String validate() {
        if (StringUtil.isEmpty(plateInput.getText().toString())) {
            return "请输入车牌号";
        } else if (selectedColor == null || selectedColor.id == -1) {
            return "请选择颜色";
        } else if (StringUtil.isEmpty(driverNameInput.getText().toString())) {
            return "请输入司机姓名";
        } else if (StringUtil.isEmpty(driverPhoneInput.getText().toString())) {
            return "请输入司机手机号";
        }

        return "";
    }

    /**
     * Places the dialog at the bottom with a slide animation, and makes touches outside the dialog
     * not cancel it.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_slide_share_from_bottom);
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing until setupLists has created the labels.
     */
    private void updateColorSelection() {
        if (labelViews == null || labelViews.size() == 0) return;
        for (View label : labelViews) {
            // Labels match by id only, so any option with the same id is highlighted. A vehicle
            // without a plate color selects none.
            label.setSelected(selectedColor != null && ((ColorOption) label.getTag()).id == selectedColor.id);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Disposing here stops further searches once the dialog is closed, by either button or any
        // other dismiss.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    /**
     * Receives the raw field texts and selectedColor, which validate has already required to be
     * non-null with an id other than -1.
     */
    public interface OnDistributeListener {
        void onDistributeClick(String carNumber, ColorOption vehiclePlateColor, String driverName, String driverPhone);
    }
}
