/*
 * Loads the province and city list from the server and shows the provinces in a list sorted by the
 * first letter of their pinyin. Once the views are found, DataManager fetches the data into
 * dataListener. A non-empty result hides the loading tips and fills the list through filledData
 * and PinyinComparator. A failure shows an error text and a toast. Tapping a province finds its
 * entry in the server list by name and opens PersonalCityOfProvinceActivity with that whole entry.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.adapter.SortAdapter;
import cn.com.pk001.HJKAndroid.bean.CityBean;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.bean.SortModel;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.CharacterParser;
import cn.com.pk001.HJKAndroid.utils.PinyinComparator;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PersonalCityAddActivityActivity extends Activity {
    public static final String TAG = "CityAddActivity";
    private ImageView mBack;
    private ListView mCityAddListView;
    private CharacterParser characterParser;
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;

    private SkinSettingManager mSettingManager;
    private LinearLayout[] layout;
    private int[] layouts = {R.id.personcityaddact};

    //网络提示
    private RelativeLayout relativelayout;
    private ProgressBar progressBar;
    private TextView textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches the content view.
        setContentView(R.layout.activity_personal_city_add_activity);

        // Views are found before the request starts, because dataListener shows and hides
        // relativelayout, progressBar, textview and the list view.
        initView();

        initCityListData();

        setListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取省市服务器数据
    private void initCityListData() {
        DataManager.getInstance().getCityInfoData(dataListener);
    }

    //点击事件
    private void setListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {

        relativelayout = (RelativeLayout) findViewById(R.id.datatips);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        textview = (TextView) findViewById(R.id.textview);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        mBack = (ImageView) findViewById(R.id.citylist_back);
        mCityAddListView = (ListView) findViewById(R.id.cityListView);
    }

    /**
     * Turns each name into a SortModel whose section letter is the upper-cased first letter of its
     * pinyin, or "#" when that letter is not A–Z. For example, pinyin starting with "b" gives "B",
     * and one starting with a digit gives "#". substring(0, 1) needs getSelling to return at least
     * one character.
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            String pinyin = characterParser.getSelling(date[i]);   //取拼音，再取首字母
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //输入的是正则表达式，如果是大写字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    //联网获取所有省份数据
    ArrayList<CityListEntity> provinceList = new ArrayList<>();
    DataListener<List<CityListEntity>> dataListener = new DataListener<List<CityListEntity>>() {
        public void onSuccess(List<CityListEntity> response) {
            // A null or empty response changes no view, so whatever the tips area shows stays on
            // screen.
            if (response != null && response.size() > 0) {
                relativelayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                textview.setVisibility(View.GONE);
                mCityAddListView.setVisibility(View.VISIBLE);
                initListView(response);
            }
        }

        public void onFailure(HttpException error, String msg) {
            // On failure the tips container stays visible with the error text, while the spinner
            // and the list are hidden.
            relativelayout.setVisibility(View.VISIBLE);
            mCityAddListView.setVisibility(View.GONE);
            textview.setText("服务器连接异常");
            progressBar.setVisibility(View.GONE);
            ToastUtil.showToastShortTime(PersonalCityAddActivityActivity.this, "连接服务器异常");
        }

        public void onProgress(long bytesWritten, long totalSize) {
        }
    };

    //省份数据加入listview
    protected void initListView(List<CityListEntity> list) {
        // The cast requires DataManager to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        provinceList = (ArrayList<CityListEntity>) list;
        String[] provinceArray = new String[list.size()];
        // The inner loop only logs each province's cities; provinceArray[i] keeps the i-th
        // province name in server order.
        for (int i = 0; i < list.size(); i++) {
            int j = provinceList.get(i).getCitylist().size();

            for (int x = 0; x < j; x++) {
                CityBean citybean = provinceList.get(i).getCitylist().get(x);
                Log.e(TAG, provinceList.get(i).getPid() + "--" + provinceList.get(i).getProvincename());
                Log.e(TAG, citybean.getCityname() + "--" + citybean.getCid());
            }
            provinceArray[i] = list.get(i).getProvincename();

        }

        SourceDateList = filledData(provinceArray);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        mCityAddListView.setAdapter(adapter);

        mCityAddListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String province = adapter.getItem(position).getName();

                // A linear scan by name in which the last match wins if names repeat. If the
                // adapter's item 0 is the province at server index 5, position becomes 5; if no
                // name matches, the adapter position is used unchanged.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (provinceList.get(i).getProvincename().equals(province)) {
                        position = i;
                    }
                }
                Intent intent = new Intent(PersonalCityAddActivityActivity.this, PersonalCityOfProvinceActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                // PersonalCityOfProvinceActivity in the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                // The whole CityListEntity, including its city list, is passed as a Serializable
                // under the key "citylist".
                bundle.putSerializable("citylist", provinceList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }

}
