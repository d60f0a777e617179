package com.zaldalio.mucai;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldalio.mucai.adapter.CalcAdapter;
import com.zaldalio.mucai.bean.ActionItem;
import com.zaldalio.mucai.bean.CalcBean;
import com.zaldalio.mucai.db.CalcDao;
import com.zaldalio.mucai.util.NumberUtil;
import com.zaldalio.mucai.widget.ConfirmDialog;
import com.zaldalio.mucai.widget.TitlePopup;
import com.zaldalio.mucai.widget.ToastUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Screen for one entry type: each added row is a solid's volume for a given count and optional
 * unit price, persisted through CalcDao under mType, with running totals in countTv.
 */
public class RoundActivity extends BaseActivity implements View.OnClickListener, TitlePopup.OnItemOnClickListener, NativeExpressAD.NativeExpressADListener {
    static final String TAG = "RoundActivity";

    private String mTitle;
    private ListView listView;
    private ImageView rightView;
    private TitlePopup titlePopup;

    private List<CalcBean> list;
    private CalcAdapter adapter;
    private EditText upET, downET, highET, countET, priceET;
    private TextView countTv;
    final private String shareWeixin = "分享到微信";
    private boolean mShowAd;
    private String mType;

    private View footer;
    private ImageView close;
    private FrameLayout contentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round);

        // mType selects which stored rows are loaded, added to and cleared, so every CalcDao call
        // here is scoped to it.
        mType = getIntent().getStringExtra("TYPE");
        mTitle = getIntent().getStringExtra("TITLE");
        mShowAd = getIntent().getBooleanExtra("showAd", false);

        // initView must run before setCount and addFooterView below, since it assigns countTv and
        // inflates footer.
        initHead();
        initView();

        // Rows are kept newest first (add inserts at index 0), and the row numbers shown on delete
        // count from the bottom.
        list = CalcDao.getCalcList(this, mType);
        adapter = new CalcAdapter(this, list);
        listView = (ListView) findViewById(R.id.my_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deleteWithCheck(position);
            }
        });


        setCount();
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(this);
        // onItemClick matches this title string, so the two must stay identical.
        titlePopup.addAction(new ActionItem("清空", null));
        // The footer is the last adapter position, one past the final row; deleteWithCheck relies
        // on this.
        listView.addFooterView(footer);
        if (mShowAd) {
            refreshAd();
        }
    }

    NativeExpressAD nativeExpressAD;
    NativeExpressADView nativeExpressADView;

    private void refreshAd() {

        // One ad, 340 wide with automatic height; videos autoplay muted and only on Wi-Fi.
        nativeExpressAD = new NativeExpressAD(this, new ADSize(340, ADSize.AUTO_HEIGHT), Constants.NativeExpressPosID, this);
        VideoOption videoOption =
                new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build();

        nativeExpressAD.setVideoOption(videoOption); // 本方法调用可选，用于个性化设置视频参数
        nativeExpressAD.loadAD(1); // 1 条
    }

    @Override
    public void onNoAD(AdError adError) {
        // Only the footer's contents are hidden; the footer stays in the list.
        close.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        Log.i("AD_DEMO", String.format("onADError, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(final List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // Switches to the UI thread before touching views.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The previous ad view is destroyed before being replaced so it is released.
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                // Only the first ad is used; refreshAd requests exactly one.
                nativeExpressADView = adList.get(0);
                if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                    nativeExpressADView.setMediaListener(mediaListener);
                }
                nativeExpressADView.render();
                // Clearing first keeps at most one ad view in the container.
                if (contentLayout.getChildCount() > 0) {
                    contentLayout.removeAllViews();
                }
                contentLayout.addView(nativeExpressADView);
                close.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        close.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view still held when the screen closes.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void deleteWithCheck(final int position) {
        // row counts from the bottom: with 3 rows, position 0 is row 3. position equal to
        // list.size() is the footer, giving row 0, which is ignored.
        final int row = list.size() - position;
        if (row == 0) {
            return;
        }
        ConfirmDialog dialogTwoBtn = new ConfirmDialog(this, "删除此行", "是否删除第" + row + "行?",
                "取消", "确定");
        dialogTwoBtn.setConfirmListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirmListener() {
                // Re-checked because the list can shrink (for example through clearAll) while the
                // dialog is open.
                if (list != null && position < list.size()) {
                    CalcBean model = list.get(position);
                    CalcDao.delete(RoundActivity.this, model.type, model.id);
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    setCount();
                }
            }

            @Override
            public void onCancelListener() {
            }
        });
        dialogTwoBtn.show();
    }

    private void initView() {
        findViewById(R.id.add).setOnClickListener(this);

        upET = (EditText) findViewById(R.id.updiameter_editor);
        downET = (EditText) findViewById(R.id.downdiameter_editor);
        highET = (EditText) findViewById(R.id.high_editor);
        countET = (EditText) findViewById(R.id.count_editor);
        countTv = (TextView) findViewById(R.id.count);
        priceET = (EditText) findViewById(R.id.price_editor);

        footer = View.inflate(this, R.layout.footer_ad, null);
        contentLayout = (FrameLayout) footer.findViewById(R.id.contentLayout);

        close = (ImageView) footer.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike onNoAD and onADClosed, this removes the footer from the list entirely.
                listView.removeFooterView(footer);
            }
        });
    }

    private void initHead() {
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        rightView = (ImageView) findViewById(R.id.right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setImageResource(R.drawable.c_title_more);
        rightView.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                titlePopup.show(rightView);
                break;
            case R.id.add:
                add();
                break;
            default:
                break;
        }
    }

    private void add() {
        try {
            String upperStr = upET.getText().toString().trim();
            if (TextUtils.isEmpty(upperStr)) {
                ToastUtil.showToast("上底直径不能为空");
                return;
            }
            String downStr = downET.getText().toString().trim();
            if (TextUtils.isEmpty(downStr)) {
                ToastUtil.showToast("下底直径不能为空");
                return;
            }
            String highStr = highET.getText().toString().trim();
            if (TextUtils.isEmpty(highStr)) {
                ToastUtil.showToast("圆台高度不能为空");
                return;
            }
            String countStr = countET.getText().toString().trim();
            if (TextUtils.isEmpty(countStr)) {
                ToastUtil.showToast("数量不能为空");
                return;
            }
            String priceStr = priceET.getText().toString().trim();

            // Inputs are in cm: dividing a diameter by 200 gives the radius in metres, and
            // dividing the height by 100 gives metres, so volume is in cubic metres.
            double upper = (Double.parseDouble(upperStr) / 200);//上底半径
            double down = (Double.parseDouble(downStr) / 200);//下底半径
            double high = Double.parseDouble(highStr) / 100;//高度h
            int count = Integer.parseInt(countStr);
            //公式V=1/3πh(r1²+r1r2+r2²)
            double volume = high * 3.1415 * (Math.pow(upper, 2) + upper * down + Math.pow(down, 2)) / 3;
            // 记录方的精度控制，保留3位小数
            String volumeStr = NumberUtil.showRealThreeDouble(volume);
            // 乘以数量
            volumeStr = NumberUtil.multiplyStr(volumeStr, "" + count);
            // 计算总价

            String priceResult = "";
            // Price is optional; when empty, priceResult stays "" and model.price is left unset.
            if (priceStr != null && !priceStr.trim().equals("")) {
                priceResult = NumberUtil.multiplyIntStr(this, priceStr, volumeStr);
            }
            //记录运算之后的结果
            CalcBean model = new CalcBean();
            // 展示给用户，带有精度控制,防止出现用户看不到的尾数
            model.content = "上底直径" + NumberUtil.subZeroAndDot("" + upperStr)
                    + "cm,下底直径" + NumberUtil.subZeroAndDot("" + downStr)
                    + "cm,圆台高度" + NumberUtil.subZeroAndDot("" + highStr)
                    + "cm," + count + "个,"
                    + priceStr + "元/立" + ".计" + volumeStr + "立";
            // A zero total price is omitted from the text but still stored in model.price.
            if (priceResult != null && !priceResult.trim().equals("") && !priceResult.trim().equals("0")) {
                model.content += ",";
                model.content += " " + priceResult + "元";//把完整内容录入
            }
            model.type = mType;
            model.shuliang = count;
            if (volumeStr != null && !volumeStr.equals("")) {
                model.tiji = volumeStr;
            }

            if (priceResult != null && !priceResult.equals("")) {
                model.price = priceResult;
            }
            // The row enters the list only once the store returns a positive id, which delete
            // later uses.
            int id = CalcDao.add(this, model);
            if (id > 0) {
                model.id = id;
                list.add(0, model);
                adapter.notifyDataSetChanged();
                setCount();
            }
        } catch (Exception e) {
            // 输入无法解析时忽略
        }
    }

    private void setCount() {
        // An empty list shows no summary rather than zero totals.
        if (list.size() == 0) {
            countTv.setText("");
            return;
        }
        int totalCount = 0;
        String totalVolume = "0";
        String totalPrice = "0";
        for (CalcBean model : list) {
            totalCount = totalCount + model.shuliang;

            // 进行数字的相加，同时保持精度
            totalVolume = NumberUtil.addStr(totalVolume, model.tiji);
            totalPrice = NumberUtil.addStr(totalPrice, model.price);
        }
        String countStr = "[累计]" + "\n" + "数量:" + totalCount + "根" + "\n" + "材积:" + totalVolume + "立";
        // The price line appears only when the summed price is not "0".
        if (totalPrice != null && !totalPrice.equals("0")) {
            countStr = countStr + "\n" + "总价:" + totalPrice + "元";
        }
        countTv.setText(countStr);
    }


    /**
     * Clears only rows of mType; countTv is blanked directly because setCount is not called.
     */
    public void clearAll() {
        countTv.setText("");
        list.clear();
        CalcDao.deleteAll(this, mType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        if (item.mTitle.equals("清空")) {
            clearAll();
        }
    }

    /**
     * Attached only to video ads in onADLoaded; every callback is a no-op.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

}
