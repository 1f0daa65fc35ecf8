/*
 * Lets the user add a new car or edit one that was passed in, then posts it to the server.
 * startActivity puts the bundle into an Intent and opens this screen for a result, and initView
 * prefills the fields when an "info" car is present. Tapping type, brand or colour opens a picker
 * dialog that writes the choice into that TextView. The title-bar save action checks all five
 * fields in order, sends them, and on code 0 sets RESULT_OK and finishes.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.my.adapter.CarBrandAdapter;
import com.zenvirel.renqiupolice.my.adapter.CarColorAdapter;
import com.zenvirel.renqiupolice.my.customeview.MyCharView;
import com.zenvirel.renqiupolice.my.model.BackList;
import com.zenvirel.renqiupolice.my.model.CarInfo;
import com.zenvirel.renqiupolice.my.model.QueryCarInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.SpellComparator;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/修改车辆：车辆类型、品牌（按首字母索引）、颜色、车牌号和发动机号。保存成功后以 RESULT_OK 返回。
 */
public class CarMessageActivity extends BaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_engine)
    EditText etEngine;

    /**
     * The car being edited, null when adding one.
     */
    private QueryCarInfo.DataBean info;

    /**
     * Bundle: "title", and "info" (a QueryCarInfo.DataBean) to edit a car.
     */
    public static void startActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CarMessageActivity.class);
        intent.putExtras(bundle);
        // The request code is always 1, so the caller's onActivityResult sees 1 for this screen.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_message;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"), true);
        setRightView("保存", v -> save());
        // Decides add versus edit for the whole screen: save later picks the update URL, and sends
        // vehicleId, only when this is non-null.
        info = (QueryCarInfo.DataBean) getIntent().getSerializableExtra("info");
        if (info != null) {
            tvType.setText(info.getVehicleType());
            tvBrand.setText(info.getVehicleBrand());
            tvColor.setText(info.getVehicleColour());
            etNumber.setText(info.getPlateNumber());
            etEngine.setText(info.getEngineNumber());
        }
    }

    @OnClick({R.id.tv_type, R.id.tv_brand, R.id.tv_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                pickType();
                break;
            case R.id.tv_brand:
                pickBrand();
                break;
            case R.id.tv_color:
                pickColor();
                break;
        }
    }

    private void pickType() {
        List<String> types = BackList.getCarType();
        // Drops the hint at index 0 so that only real types are offered; the list must hold at
        // least one element, or remove(0) throws.
        types.remove(0);// 提示语
        final String[] items = types.toArray(new String[0]);
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> tvType.setText(items[which])).show();
    }

    private void pickBrand() {
        final List<CarInfo> brands = CommonUtils.getCarInfoList(this, new ArrayList<>());
        // Sorted before the adapter is built, so that list positions and brands.get(position) in
        // the click handler refer to the same order.
        Collections.sort(brands, new SpellComparator());
        View view = View.inflate(this, R.layout.dialog_car_brand, null);
        final ListView lvBrand = view.findViewById(R.id.lv_brand);
        MyCharView charView = view.findViewById(R.id.char_view);
        final CarBrandAdapter adapter = new CarBrandAdapter(this, brands);
        adapter.setList(brands);
        lvBrand.setAdapter(adapter);
        charView.setTextView(view.findViewById(R.id.tv_letter));
        charView.setOnSlidingListener(letter -> {
            // Looks up the row position stored for that letter in the adapter's index; a letter
            // with no entry gives null, and the list stays where it is.
            Integer position = adapter.alphaIndexer.get(letter);
            if (position != null) {
                lvBrand.setSelection(position);
            }
        });
        // The dialog has to exist before the item listener below is set, because that listener
        // dismisses it through this reference.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        lvBrand.setOnItemClickListener((parent, item, position, id) -> {
            // Takes the name from brands, the same sorted list given to the adapter, so the tapped
            // row and the chosen brand match.
            tvBrand.setText(brands.get(position).getName());
            dialog.dismiss();
        });
    }

    private void pickColor() {
        View view = View.inflate(this, R.layout.dialog_car_color, null);
        RecyclerView rvColor = view.findViewById(R.id.rv_color);
        CarColorAdapter adapter = new CarColorAdapter(this);
        rvColor.setLayoutManager(new GridLayoutManager(this, 4));
        rvColor.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        adapter.setmOnItemClickListener((tv, position) -> {
            // Copies the tapped cell's own text, so the saved value is exactly the colour label
            // the adapter shows.
            tvColor.setText(tv.getText());
            dialog.dismiss();
        });
    }

    /**
     * Reads all five fields trimmed, so input made only of spaces counts as empty.
     */
    private void save() {
        String type = tvType.getText().toString().trim();
        String brand = tvBrand.getText().toString().trim();
        String colour = tvColor.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String engine = etEngine.getText().toString().trim();
        // Fields are checked in form order and only the first empty one is reported: with type and
        // number both empty, for example, only the type hint shows.
        if (type.isEmpty()) {
            ToastUtils.showToast("请选择机动车类型");
            return;
        }
        if (brand.isEmpty()) {
            ToastUtils.showToast("请选择车辆品牌");
            return;
        }
        if (colour.isEmpty()) {
            ToastUtils.showToast("请选择车辆颜色");
            return;
        }
        if (number.isEmpty()) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        if (engine.isEmpty()) {
            ToastUtils.showToast("请输入发动机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // userId is sent for both add and update; vehicleId is added only when editing, and
        // together with the URL choice it tells the server which car to change.
        map.put("userId", CommonUtils.getUserId());
        if (info != null) {
            map.put("vehicleId", info.getVehicleId());
        }
        map.put("vehicleType", type);
        map.put("vehicleBrand", brand);
        map.put("vehicleColour", colour);
        map.put("plateNumber", number);
        map.put("engineNumber", engine);
        // The URL also depends on info: ADDCAR when adding, UPDATECAR when editing.
        OkHttpUtils.postString()
                .url(info == null ? ApiConfig.ADDCAR : ApiConfig.UPDATECAR)
                .content(map)
                .build()
                .execute(new ResponseCallback2<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        // Only code 0 counts as success; any other code shows the server's msg and
                        // keeps the screen open with the entered values.
                        if (response.getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                            ToastUtils.showToast("保存成功");
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    }
                });
    }
}
