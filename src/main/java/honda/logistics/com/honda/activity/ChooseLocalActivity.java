/*
 * Runs a two-step region picker: the user chooses a province, then a city of that province. The
 * activity then finishes with the combined name and the city as its result. One RecyclerView
 * serves both steps by swapping between two CityAdapter instances and their sticky header
 * decorations. selectedProvinceId decides which list onReload fetches, and onResume calls
 * onReload, so the current step is refetched whenever the screen returns. A side index maps each
 * index key to its first row for jumping, and a scroll listener highlights the key of the first
 * visible row.
 */
package honda.logistics.com.honda.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;

import honda.logistics.com.honda.R;
import honda.logistics.com.honda.adapter.CityAdapter;
import honda.logistics.com.honda.base.AbsActivity;
import honda.logistics.com.honda.base.BaseRequest;
import honda.logistics.com.honda.base.BaseResponse;
import honda.logistics.com.honda.data.RegionInfo;
import honda.logistics.com.honda.request.order.ProvinceRequest;
import honda.logistics.com.honda.databinding.IndexListBinding;
import honda.logistics.com.honda.service.data.ApiClient;
import honda.logistics.com.honda.service.data.RequestTransformer;
import honda.logistics.com.honda.views.DividerItemDecoration;

import java.util.LinkedHashMap;
import java.util.List;

public class ChooseLocalActivity extends AbsActivity {

    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private LinearLayoutManager layoutManager;
    private StickyHeaderDecoration provinceDecoration;
    private StickyHeaderDecoration cityDecoration;

    private RegionInfo selectedProvince;
    private RegionInfo selectedCity;
    private IndexListBinding indexBinding;

    private RecyclerView.OnScrollListener scrollListener;
    private LinkedHashMap<String, Integer> indexMap = new LinkedHashMap<>();

    /**
     * -1 marks the province step. Only a value above 0 switches onReload to cities.
     */
    private long selectedProvinceId = -1;
    /**
     * The province name followed by the city name, concatenated with no separator; for example,
     * "A" and "B" give "AB".
     */
    public String chosenRegion = "";

    @Override
    protected View createContentView(Bundle savedInstanceState, int containerId) {
        indexBinding = DataBindingUtil.inflate(LayoutInflater.from(this), containerId, null, false);
        showTitle("选择省份");

        // The adapters and decorations are created here, before onResume calls onReload, which
        // uses them.
        setupViews();

        return indexBinding.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();

        onReload();
    }

    @Override
    protected void onReload() {
        super.onReload();
        if (selectedProvinceId > 0) {
            loadCities();
        } else {
            loadProvinces();
        }
    }

    private void loadCities() {
        // The adapter is emptied and reattached before the request, so the previous step's rows do
        // not show while loading.
        cityAdapter.clearItems();
        indexBinding.chooseCityList.setAdapter(cityAdapter);

        showLoading();
        ProvinceRequest request = new ProvinceRequest();
        request.provinceId = selectedProvinceId;
        addDisposable(ApiClient.getInstance().getCities(request)
                .compose(RequestTransformer.create(this))
                .subscribe(this::onCitiesLoaded, new ErrorStateConsumer()));
    }

    private void onCitiesLoaded(BaseResponse response) {
        List<RegionInfo> cities = (List<RegionInfo>) response.result;
        if (cities != null && cities.size() > 0) {
            showContent();
            cityAdapter.addItems(cities);
            // Only the sticky header decoration of the adapter being shown should draw, so both
            // are removed first (a reload would otherwise add it again).
            indexBinding.chooseCityList.removeItemDecoration(provinceDecoration);
            indexBinding.chooseCityList.removeItemDecoration(cityDecoration);
            indexBinding.chooseCityList.addItemDecoration(cityDecoration);
            updateCityIndex();
        } else {
            showPlaceholder();
        }
    }

    private void loadProvinces() {
        provinceAdapter.clearItems();
        indexBinding.chooseCityList.setAdapter(provinceAdapter);

        showLoading();
        addDisposable(ApiClient.getInstance().getProvinces(new BaseRequest())
                .compose(RequestTransformer.create(this))
                .subscribe(this::onProvincesLoaded, new ErrorStateConsumer()));
    }

    private void onProvincesLoaded(BaseResponse response) {
        List<RegionInfo> provinces = (List<RegionInfo>) response.result;
        if (provinces != null && provinces.size() > 0) {
            showContent();
            provinceAdapter.addItems(provinces);
            indexBinding.chooseCityList.removeItemDecoration(cityDecoration);
            indexBinding.chooseCityList.removeItemDecoration(provinceDecoration);
            indexBinding.chooseCityList.addItemDecoration(provinceDecoration);
            updateProvinceIndex();
        } else {
            showPlaceholder();
        }
    }

    /**
     * The divider decoration is added once and stays across adapter swaps. Only the sticky header
     * decorations are swapped, in the load callbacks.
     */
    private void setupViews() {
        layoutManager = createLayoutManager();
        indexBinding.chooseCityList.setLayoutManager(layoutManager);
        indexBinding.chooseCityList.addItemDecoration(new DividerItemDecoration(15));

        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    // The header id of the first visible row is the group that the side index
                    // highlights, whichever adapter is currently attached.
                    int position = lm.findFirstVisibleItemPosition();
                    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    if (!(adapter instanceof CityAdapter)) {
                        return;
                    }
                    CityAdapter cityAdapter = (CityAdapter) adapter;
                    // keep the side index in sync with the first visible group
                    long id = cityAdapter.getHeaderId(position);
                    indexBinding.indexLayout.setSelectPosition(id);
                }
            };
            indexBinding.chooseCityList.addOnScrollListener(scrollListener);
        }

        indexBinding.indexLayout.setOnIndexTouchListener(this::scrollToIndex);

        provinceAdapter = new CityAdapter(this, 1);
        provinceAdapter.setItemClickListener(this::onProvinceClick);
        provinceDecoration = new StickyHeaderDecoration(provinceAdapter);

        cityAdapter = new CityAdapter(this, 2);
        cityAdapter.setItemClickListener(this::onCityClick);
        cityDecoration = new StickyHeaderDecoration(cityAdapter);
    }

    private void scrollToIndex(int index) {
        // The index value is the adapter position of the key's first row; offset 0 puts that row
        // at the top.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * The province object is kept because onCityClick needs its name later. Setting the id makes
     * onReload fetch that province's cities.
     */
    private void onProvinceClick(int position) {
        selectedProvince = (RegionInfo) provinceAdapter.getItem(position);
        selectedProvinceId = selectedProvince.provinceId;

        showTitle("选择城市");
        onReload();
    }

    /**
     * Returns the combined name as "choose" and the city object as "choose_city_info" with
     * RESULT_OK.
     */
    private void onCityClick(int position) {
        selectedCity = (RegionInfo) cityAdapter.getItem(position);
        chosenRegion = selectedProvince.provinceName + selectedCity.cityName;

        Intent intent = new Intent();
        intent.putExtra("choose", chosenRegion);
        intent.putExtra("choose_city_info", selectedCity);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * In the city step, back resets to the province list instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (selectedProvince != null) {
            this.selectedProvince = null;
            selectedProvinceId = -1;
            showTitle("选择省份");
            loadProvinces();
        } else {
            finish();
        }
    }

    /**
     * Records the first adapter position of each index key; keys A, A, B give {A=0, B=2}. The
     * LinkedHashMap keeps the keys in list order for the side index.
     */
    private void updateCityIndex() {
        indexMap.clear();
        for (int i = 0; i < cityAdapter.size(); i++) {
            RegionInfo item = (RegionInfo) cityAdapter.getItems().get(i);
            String key = item.cityIndex;
            if (!indexMap.containsKey(key)) {
                indexMap.put(key, i);
            }
        }
        indexBinding.indexLayout.setIndexList(indexMap.entrySet());
    }

    /**
     * Works the same way as updateCityIndex, but uses the province index key.
     */
    private void updateProvinceIndex() {
        indexMap.clear();
        for (int i = 0; i < provinceAdapter.size(); i++) {
            RegionInfo item = (RegionInfo) provinceAdapter.getItems().get(i);
            String key = item.provinceIndex;
            if (!indexMap.containsKey(key)) {
                indexMap.put(key, i);
            }
        }
        indexBinding.indexLayout.setIndexList(indexMap.entrySet());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choose_local;
    }
}
