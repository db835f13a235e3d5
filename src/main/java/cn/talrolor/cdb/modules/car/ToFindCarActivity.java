/*
 * Shows one parked car's details: place, address, start time, duration, cost and an optional
 * photo, all taken from the CarStopInfo passed in the launching intent. redirectTo packs the info
 * under EXTRA_CAR_STOP_INFO and initData unpacks it with the same key. The navigation button opens
 * the indoor map only when the info allows it. The pay button opens the temporary parking screen.
 */
package cn.talrolor.cdb.modules.car;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talrolor.cdb.App;
import cn.talrolor.cdb.R;
import cn.talrolor.cdb.base.BaseActivity;
import cn.talrolor.cdb.modules.car.entity.CarStopInfo;
import cn.talrolor.cdb.net.request.AppRequest;
import cn.talrolor.cdb.net.request.Callback;
import cn.talrolor.cdb.widget.TitleBuilder;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

/**
 * 反向寻车
 */
public class ToFindCarActivity extends BaseActivity
{
    /**
     * The single key shared by redirectTo and initData; both must read and write the extra through
     * this constant.
     */
    public final static String EXTRA_CAR_STOP_INFO = "EXTRA_CAR_NO";

    @Override
    protected void initTitle()
    {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText("反向寻车")
            .setLeftImageRes(R.mipmap.icon_white_left_back)
            .setLeftTextOrImageListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The extra is cast straight to CarStopInfo. redirectTo returns early on null info, so
        // launches made through it always carry a value.
        mCarStopInfo = (CarStopInfo) getIntent().getSerializableExtra(EXTRA_CAR_STOP_INFO);
        mParkPlaceNoTv.setText(mCarStopInfo.placeName);
        tvAddress.setText(mCarStopInfo.addressLine);
        tvStartTime.setText(mCarStopInfo.createTime);
        // The amount is inserted as text before the currency sign; for example, an amount of 12.5
        // shows as "12.5元".
        mTotalCostTv.setText(String.format("%s元", mCarStopInfo.amount));
        tvTotalTime.setText(mCarStopInfo.duration);
        // TextUtils.isEmpty treats both null and "" as empty. In those cases Glide is never called
        // and imgCar keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(mCarStopInfo.imgUrl))
        {
            Glide.with(App.instance).load(mCarStopInfo.imgUrl).into(imgCar);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @OnClick({R.id.btnNav, R.id.tvPay})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnNav:
                // Only the exact string "true" enables the map. A navigation value of null,
                // "false" or "TRUE" shows the toast and returns before any screen is opened.
                if (!"true".equals(mCarStopInfo.navigation))
                {
                    toast("暂无该车场室内地图");
                    return;
                }
                MapShowActivity.redirectTo(this);
                break;
            case R.id.tvPay:
                TemporaryParkActivity.redirectTo(this);
                break;
        }
    }

    private void requestCar(String carNumber)
    {
        final Callback<CarStopInfo> callback = new Callback<CarStopInfo>(this, "正在加载", new Circle())
        {
            @Override
            public void onNext(CarStopInfo info)
            {
                mCarStopInfo = info;
                mParkPlaceNoTv.setText(mCarStopInfo.placeName);
                tvAddress.setText(mCarStopInfo.addressLine);
                tvStartTime.setText(mCarStopInfo.createTime);
                mTotalCostTv.setText(String.format("%s元", mCarStopInfo.amount));
                tvTotalTime.setText(mCarStopInfo.duration);
                if (!TextUtils.isEmpty(mCarStopInfo.imgUrl))
                {
                    Glide.with(App.instance).load(mCarStopInfo.imgUrl).into(imgCar);
                }
            }

            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                finish();
            }
        };
        addRequest(callback);

        new AppRequest().getCarStopInfo(carNumber).subscribe(callback);
    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_to_find_car_layout;
    }

    /**
     * A null info is dropped silently with no screen started. This is what keeps initData from
     * being reached without the extra through this path.
     */
    public static void redirectTo(Context context, CarStopInfo info)
    {
        if (info == null)
        {
            return;
        }
        Intent intent = new Intent(context, ToFindCarActivity.class);
        intent.putExtra(EXTRA_CAR_STOP_INFO, info);
        context.startActivity(intent);
    }

    @BindView(R.id.tvParkPlaceNo)
    TextView mParkPlaceNoTv;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvTotalCost)
    TextView mTotalCostTv;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.imgCardLogo)
    ImageView imgCar;
    @BindView(R.id.tvPay)
    Button btnPay;
    protected CarStopInfo mCarStopInfo;
    private String carNumber;

}
