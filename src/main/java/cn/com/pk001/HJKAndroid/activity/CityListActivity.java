/*
 * Shows the user's followed cities in a draggable list, lets the user delete or reorder entries,
 * and posts the order back to the server. onCreate reads the user id, session id and IMEI and
 * finds the views. On first use it fills the local city database from the server, and it then
 * requests the followed list; the reply fills mList and mListTo and builds the adapter. Saving
 * rewrites each entry's sort value from its adapter position and posts the list as JSON. Before
 * leaving by back or add, the activity asks whether to save when isDataChanged finds a difference;
 * the saved flag lets both paths skip that check. The flag is set on a confirmed save and cleared
 * when the adapter inserts or deletes an item.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.pk001.HJKAndroid.R;
import cn.com.pk001.HJKAndroid.base.HJKApplication;
import cn.com.pk001.HJKAndroid.bean.CityBean;
import cn.com.pk001.HJKAndroid.bean.CityListBean;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.database.DataBaseService;
import cn.com.pk001.HJKAndroid.network.DataBean;
import cn.com.pk001.HJKAndroid.network.DataListener;
import cn.com.pk001.HJKAndroid.network.DataManager;
import cn.com.pk001.HJKAndroid.utils.SkinSettingManager;
import cn.com.pk001.HJKAndroid.utils.ToastUtil;
import cn.com.pk001.HJKAndroid.view.DragView;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//关注城市列表界面
public class CityListActivity extends Activity {
    //listview显示的内容
    private ArrayList<CityListBean> mList = new ArrayList<CityListBean>();
    /**
     * The list exactly as the server returned it, cid "0" entries included. initListview replaces
     * it, and isDataChanged compares mList against it. mList is filled with the same bean objects,
     * not with copies.
     */
    private ArrayList<CityListBean> mListTo = new ArrayList<CityListBean>();
    //拖动列表
    private DragView mListView;
    /**
     * Null until initListview finds at least one city. The save methods touch it only inside a
     * loop over mList, so an empty list never reaches it.
     */
    private DragListAdapter dragListAdapter;
    //返回按钮
    private ImageView mBack;
    //返回无数据提示
    private TextView mNoDataTips;
    //跳转城市添加
    private TextView mCityAdd;
    private CityListBean bean;
    /**
     * Result of the last isDataChanged call, read right after that call by askSaveBeforeBack and
     * askSaveBeforeAdd.
     */
    private boolean changed;
 private String city;
 private RelativeLayout citylistlayout;
 private SkinSettingManager mSettingManager;
	private boolean isFirstEdit;
	private TextView textview;
	private ProgressBar progressBar;
	private RelativeLayout noDataTips;
	private LinearLayout listvlayout;
	private SharedPreferences sharedPreferences;
	private String userid;
	private String sssionid;
	private String imei;
	/**
	 * Id that DataBaseService.checkCityData returns for the city name passed in the intent; it
	 * becomes the new entry's cid.
	 */
	private int cid;
	private LinearLayout[] layout;
	private int[] layouts = {
			R.id.selectcitylayout
		};
	private DataBaseService dataBaseService;
	private TextView mSave;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_main_layout);
        userid = ToastUtil.loadSharedPreferences(CityListActivity.this, "id");
		sssionid = ToastUtil.loadSharedPreferences(CityListActivity.this, "sssionid");
		imei = ToastUtil.loadSharedPreferences(CityListActivity.this, "imei");
		Log.e("C-UserInfo", userid+"--"+imei);
        // initview must come first. It creates dataBaseService, which the first-use download
        // callback and the last line of onCreate both need, and it finds the views that
        // setListener attaches to.
        initview();
        getData();
        	// The followed-list request is asynchronous; the list is drawn only when mDataListener
        	// gets a result of "0".
        	initData();
		
        setListener();
      dataBaseService.getCityDataFromSQLite();
    }
	/**
	 * Downloads the full province and city catalogue only while the "is_first" flag in the
	 * "citylist" preferences is absent or true. The flag is cleared only after a non-empty reply,
	 * so a failed or empty download is tried again on the next onCreate.
	 */
	private void getData() {

		sharedPreferences = getSharedPreferences("citylist", Activity.MODE_PRIVATE);
		boolean isFirstEdit = sharedPreferences.getBoolean("is_first", true);
		if(isFirstEdit){
			Log.e("TAG--isfirstEdit","IsFirstEdit");
		DataManager.getInstance().getCityInfoData(cityInfoListener);
		}
	}
	DataListener<List<CityListEntity>> cityInfoListener = new DataListener<List<CityListEntity>>() {

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
		}

		@Override
		public void onSuccess(List<CityListEntity> response) {
			// Each entity is one province, and each of its cities is stored with that province's
			// pid and name. With a null or empty reply nothing is stored and the flag stays true.
			if (response != null && response.size() > 0) {
			sharedPreferences.edit().putBoolean("is_first", false).commit();
			for (int i = 0; i < response.size(); i++) {
				int j = response.get(i).getCitylist().size();
				for (int x = 0; x < j; x++) {
					CityBean citybean = response.get(i).getCitylist().get(x);
					dataBaseService.addCityListInfo(citybean, response.get(i).getPid(), response.get(i).getProvincename());
				}
			}
		}}

		@Override
		public void onFailure(HttpException throwable, String msg) {

		}
	};

	/**
	 * Appends the city this activity was started with, if any, to the end of mList, using the id
	 * the database holds for that name. Duplicates are detected with mList.contains, that is, with
	 * CityListBean.equals.
	 */
	private void getExtrasData() {
		city = getIntent().getExtras().getString("city");
		cid = dataBaseService.checkCityData(city);
		if(city!=null && !city.equals("")){
	        bean = new CityListBean(city,String.valueOf(cid));
	        if(mList.size() == 0){
	            mList.add(bean);
	        }else if(!mList.contains(bean)){
	            mList.add(bean);
	        }
		}
	}
    private void setListener() {
    	mBack.setOnClickListener(onClickListener);
    	mCityAdd.setOnClickListener(onClickListener);
    	citylistlayout.setOnClickListener(onClickListener);
    	mSave.setOnClickListener(onClickListener);
	}
    @Override
    protected void onResume() {
    	super.onResume();
    }
    private void initview() {
    	listvlayout = (LinearLayout) findViewById(R.id.listviewlayout);
		textview = (TextView) findViewById(R.id.textviewsss);
		progressBar = (ProgressBar) findViewById(R.id.progressbarsss);
		noDataTips = (RelativeLayout) findViewById(R.id.datatipssss);
		dataBaseService = new DataBaseService(this);
    	citylistlayout = (RelativeLayout) findViewById(R.id.citylist_layout);
        mListView = (DragView) findViewById(R.id.other_drag_list);
        mNoDataTips = (TextView) findViewById(R.id.nodatatips);
        mBack = (ImageView)findViewById(R.id.citylist_back);
        mCityAdd = (TextView)findViewById(R.id.citylist_add);
        mSave = (TextView)findViewById(R.id.save);
	}
    /**
     * Asks the server for the user's followed cities with the credentials read in onCreate; the
     * reply arrives in mDataListener.
     */
    public void initData() {
    	DataManager.getInstance().getEditCityList(userid, sssionid, imei, mDataListener);
    }
    DataListener<DataBean<CityListBean>> mDataListener = new DataListener<DataBean<CityListBean>>() {

		@Override
		public void onProgress(long bytesWritten, long totalSize) {
			
		}

		@Override
		public void onSuccess(DataBean<CityListBean> response) {
			// Only result "0" shows the list. Any other result leaves the layouts as they are, and
			// a network failure only shows a toast.
			if (response.getResult().equals("0")) {
				noDataTips.setVisibility(View.GONE);
				listvlayout.setVisibility(View.VISIBLE);
				initListview(response.getList());
				Log.e("TAG---测试数据", response.getList().toString());
			}
		}

		@Override
		public void onFailure(HttpException throwable, String msg) {
			ToastUtil.showToastShortTime(CityListActivity.this, "连接服务器异常");
		}
	};
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.citylist_back:
            	askSaveBeforeBack();
                break;
            case R.id.save:
            	saveData();
            break;
            //点击响应添加城市
            case R.id.citylist_add:
            // The add text and citylist_layout both lead into the same add path.
            case R.id.citylist_layout:
            	askSaveBeforeAdd();
            break;
            }
        }
    };
    /**
     * Shown when leaving with unsaved changes. Cancel drops the edits and goes to MainActivity at
     * once. Save leaves only after saveAndBackListener sees a result of "0", so on a failed save
     * the screen stays open.
     */
    public void buildBackDialog(){
    	AlertDialog.Builder ad=new AlertDialog.Builder(this); 
    	ad.setTitle("是否保存");
    	ad.setMessage("城市列表中关注的城市信息已发生变化，是否保存？");
    	ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    	public void onClick(DialogInterface dialogInterface, int i) {
    		dialogInterface.dismiss();
    		startActivity(new Intent(CityListActivity.this, MainActivity.class));
    		finish();
    		}
    	});
    	ad.setPositiveButton("保存", new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialogInterface, int i) {
    	    	dialogInterface.dismiss();
				saveAndBack();
    	    	
    	        }

    	    });
    	  ad.create().show();

		
    }
    /**
     * Same prompt as buildBackDialog, but both choices lead to CityAddActivity, and this activity is
     * not finished.
     */
    private void buildAddDialog(){
    	AlertDialog.Builder ad=new AlertDialog.Builder(this); 
    	ad.setTitle("是否保存");
    	ad.setMessage("城市列表中关注的城市信息已发生变化，是否保存？");
    	ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialogInterface, int i) {
    		dialogInterface.dismiss();
    		startActivity(new Intent(CityListActivity.this, CityAddActivity.class));
    		}
    	});
    	ad.setPositiveButton("保存", new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialogInterface, int i) {
    	    	dialogInterface.dismiss();
				saveAndAdd();
    	        }

    	    });
    	  ad.create().show();

		
    }
	/**
	 * After a successful Save (saved) with no edit since, the change check is skipped.
	 */
	protected void askSaveBeforeAdd() {
	if(saved==true){
		startActivity(new Intent(CityListActivity.this, CityAddActivity.class));
	}else{
		// isDataChanged has to run first; otherwise changed would still hold the result of an
		// earlier comparison.
		isDataChanged();
		if(changed){
	buildAddDialog();
	}else{
	
	startActivity(new Intent(CityListActivity.this, CityAddActivity.class));
	}}	
	}
	 /**
	  * Set when a save succeeds and cleared when a city is then moved or deleted.
	  */
	 private boolean saved =false;
	
	/**
	 * Compares the shown list with the list the server returned. Because cid "0" entries are left
	 * out of mList, a server list of 3 with one such entry gives sizes 2 and 3 and counts as
	 * changed. With two empty lists, changed keeps its previous value.
	 */
	protected void isDataChanged() {
		 int ix =mList.size();
		 int jx = mListTo .size();
		 Log.e("TAG---size", ix+"--"+jx);
		if(ix==jx){
		//比较每一个集合元素的排序值
		for (int i =0; i < mList.size(); i++) {
			// The first index whose sort values differ sets changed and stops the loop. For
			// example, sizes 3 and 3 with sorts "0","1","2" against "0","2","1" differ at index 1,
			// so changed is true.
			if( mList.get(i).getCitysort()!=mListTo.get(i).getCitysort()){
				changed=true;
				break;
			}else{
				changed=false;
			}
		}}
		else{
		changed=true;
		}
		Log.e("TAG--flag", "----"+changed);
	}
	/**
	 * Numbers every entry by its adapter position and posts the list. It then sets the application
	 * city to the first entry at once, before the reply arrives. An empty list is still posted,
	 * and a toast asks the user to add a city.
	 */
	protected void saveAndBack() {
		for (int i = 0; i < mList.size(); i++) {
    		// The adapter wraps mList itself, so getPosition normally equals i. ArrayAdapter finds
    		// items with indexOf, so two entries equal under CityListBean.equals would both get
    		// the first one's index.
    		mList.get(i).setCitysort(String.valueOf(dragListAdapter.getPosition(mList.get(i))));
    	}
    	String json = parseToJson(userid, "0001", sssionid, imei, mList);
    	DataManager.getInstance().postCityData2Serve(json, saveAndBackListener);
		if(mList==null || mList.size()==0){
        	ToastUtil.showToastShortTime(this, "请添加城市");
        }else{
    	HJKApplication.setCity(mList.get(0).getCity());
        }
	}
	 /**
	  * Goes to MainActivity and finishes only on result "0". Any other result is only logged, so
	  * the user stays on the list.
	  */
	 DataListener<StatusBean> saveAndBackListener = new DataListener<StatusBean>() {
			@Override
			public void onSuccess(StatusBean response) {
				if (response.getResult().equals("0")) {
					if(mList!=null && mList.size()!=0){
			    	HJKApplication.setCity(mList.get(0).getCity());
			        }
					ToastUtil.showToastShortTime(CityListActivity.this, "保存成功");
					
				  startActivity(new Intent(CityListActivity.this, MainActivity.class));
				  finish();
					
					Log.e("CityListActivity", "提交成功");
				} else {
					Log.e("CityListActivity", "提交失败");
				}
			}

			@Override
			public void onFailure(HttpException throwable, String msg) {
				ToastUtil.showToastShortTime(CityListActivity.this, "连接服务器异常");
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		};
	/**
	 * Same as saveAndBack, but a successful save opens CityAddActivity instead of returning to
	 * MainActivity.
	 */
	protected void saveAndAdd() {
		for (int i = 0; i < mList.size(); i++) {
    		mList.get(i).setCitysort(String.valueOf(dragListAdapter.getPosition(mList.get(i))));
    	}
    	String json = parseToJson(userid, "0001", sssionid, imei, mList);
    	DataManager.getInstance().postCityData2Serve(json, saveAndAddListener);
		if(mList==null || mList.size()==0){
        	ToastUtil.showToastShortTime(this, "请添加城市");
        }else{
    	HJKApplication.setCity(mList.get(0).getCity());
        }
	}
	 /**
	  * Unlike saveAndBackListener, this one keeps the activity alive behind CityAddActivity and
	  * never sets saved.
	  */
	 DataListener<StatusBean> saveAndAddListener = new DataListener<StatusBean>() {
			@Override
			public void onSuccess(StatusBean response) {
				if (response.getResult().equals("0")) {
					if(mList==null || mList.size()==0){
			        	
			        }else{
			    	HJKApplication.setCity(mList.get(0).getCity());
			        }
					ToastUtil.showToastShortTime(CityListActivity.this, "保存成功");
					
				  startActivity(new Intent(CityListActivity.this, CityAddActivity.class));
					
					Log.e("CityListActivity", "提交成功");
				} else {
					Log.e("CityListActivity", "提交失败");
				}
			}

			@Override
			public void onFailure(HttpException throwable, String msg) {
				ToastUtil.showToastShortTime(CityListActivity.this, "连接服务器异常");
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		};
	/**
	 * Saves without leaving the screen; a successful save marks the list as saved for the back and
	 * add paths.
	 */
	protected void saveData() {
		for (int i = 0; i < mList.size(); i++) {
    		mList.get(i).setCitysort(String.valueOf(dragListAdapter.getPosition(mList.get(i))));
    	}
		
    	String json = parseToJson(userid, "0001", sssionid, imei, mList);
    	DataManager.getInstance().postCityData2Serve(json, dataListener);
		if(mList==null || mList.size()==0){
        	ToastUtil.showToastShortTime(this, "请添加城市");
        	
        }else
		{
    	HJKApplication.setCity(mList.get(0).getCity());
        }
	}
	/**
	 * The only listener that sets saved. A failed or rejected save leaves the flag as it was.
	 */
	DataListener<StatusBean> dataListener = new DataListener<StatusBean>() {

		@Override
		public void onSuccess(StatusBean response) {
			if (response.getResult().equals("0")) {
				saved = true;
				ToastUtil.showToastShortTime(CityListActivity.this, "保存成功");
				
				Log.e("CityListActivity", "提交成功");
			} else {
				Log.e("CityListActivity", "提交失败");
			}
		}

		@Override
		public void onFailure(HttpException throwable, String msg) {
			ToastUtil.showToastShortTime(CityListActivity.this, "连接服务器异常");
		}
	};
	/**
	 * Builds the upload body with the keys userid, citytype, sssionid, imei and list. list holds
	 * one {citycode, citysort} object per entry, in list order. For example, two cities give sorts
	 * "0" and "1" with their cids. If a put throws JSONException, the stack trace is printed and
	 * null is returned.
	 */
	protected String parseToJson(String userid, String citytype,
			String sssionid, String imei, ArrayList<CityListBean> mList2) {
		String jsonresult = null;
		JSONObject object = new JSONObject();
		try {
			object.put("userid", userid);
			object.put("citytype", citytype);
			object.put("sssionid", sssionid);
			object.put("imei", imei);
			JSONArray list = new JSONArray();
			for (int i = 0; i < mList2.size(); i++) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("citycode", mList2.get(i).getCid());
				jsonObject.put("citysort", mList2.get(i).getCitysort());
				list.put(jsonObject);
			}
			object.put("list", list);
			jsonresult = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonresult;
	}
	/**
	 * Keeps the server list as the baseline and copies into mList only the entries whose cid is
	 * not "0". It then appends the city from the intent. The adapter is created only when at least
	 * one city remains; otherwise the no-data text replaces the list.
	 */
	protected void initListview(List<CityListBean> list) {
    	
    	mListTo = (ArrayList<CityListBean>) list;  //获取从网络请求下来的数据
    	for(int i=0;i<list.size();i++){
    		CityListBean cityListBean = list.get(i);
    		if(!cityListBean.getCid().equals("0")){
    		mList.add(cityListBean);
    		}
    	}
    	getExtrasData();
        if (mList.size() == 0) {
            mNoDataTips.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            dragListAdapter = new DragListAdapter(this, mList);
            mListView.setAdapter(dragListAdapter);
        }
    }
	
	//listview适配器
    public class DragListAdapter extends ArrayAdapter<CityListBean> {
        private LayoutInflater layoutInflater;
        private ArrayList<CityListBean> mList;
        private Context context;

        public DragListAdapter(Context context,
                ArrayList<CityListBean> objects) {
            super(context, 0, objects);
            this.context = context;
            this.mList = objects;
            layoutInflater = ((Activity) context).getLayoutInflater();

        }

        public ArrayList<CityListBean> getList() {
            return mList;
        }

        @Override
        public void insert(CityListBean object, int index) {
            saved = false;
            super.insert(object, index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the row tag. Every bind resets the row to
            // show the delete icon and hide the delete text, so a revealed delete button does not
            // carry over when a row is reused for another city.
            View row = convertView;

            ViewHolder viewHolder;
            if (row == null) {
                row = layoutInflater.inflate(R.layout.item_city_list_layout,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.city = (TextView) row.findViewById(R.id.item_city);
                viewHolder.deleteText=(TextView)row.findViewById(R.id.item_city_deletetext);
                viewHolder.deleteImage=(ImageView)row.findViewById(R.id.item_deleteimage);
                viewHolder.menuImage = (ImageView) row
                        .findViewById(R.id.item_city_menu);
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }
            viewHolder.city.setText(mList.get(position).getCity());
            // The position stored here is read back on click to pick the bean to remove.
            viewHolder.deleteText.setTag(position);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
        	viewHolder.deleteText.setVisibility(View.GONE);
           ViewHolder holder = viewHolder;
            viewHolder.city.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ToastUtil.showToastShortTime(context,"点击的城市"+holder.city.getText());
					
				}
			});
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					CityListBean bean = mList.get(position);
					if (bean != null) {
					    
					        mList.remove(bean);
					        saved = false;
					        mListView.stopDrag();
					        notifyDataSetChanged();
					    
					}
					if (mList.size() == 0) {
						mListView.setVisibility(View.GONE);
						mNoDataTips.setVisibility(View.VISIBLE);
						
					}else{
						//重新排列顺序
				    	for (int i = 0; i < mList.size(); i++) {
				    		mList.get(i).setCitysort(String.valueOf(i));
				    	}
					}
				}
			});
            // First step of a two-step delete: the icon only reveals this row's delete text, and
            // that text does the removal.
            viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.deleteImage.setVisibility(View.GONE);
		        	holder.deleteText.setVisibility(View.VISIBLE);
				}
			});
            return row;
        }
    }

    public static class ViewHolder {
        public TextView city; //城市名
        public ImageView menuImage;
        public TextView deleteText;
        public ImageView deleteImage;
    }
    /**
     * After a confirmed save, or when isDataChanged finds no difference, mList is cleared and the
     * screen goes straight to MainActivity. Otherwise the save prompt decides.
     */
    public void askSaveBeforeBack() {
    	if(saved==true){
    		mList.clear();
    		startActivity(new Intent(CityListActivity.this, MainActivity.class));
			finish();
    	}else{
    	isDataChanged();
    	if(changed){
    buildBackDialog();
    	}else{
    		mList.clear();
    		startActivity(new Intent(CityListActivity.this, MainActivity.class));
    		finish();
    	}}
    	
	
	}
	    
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key is consumed here, so the save check replaces the default finish.
	    if(keyCode==KeyEvent.KEYCODE_BACK){
	      askSaveBeforeBack();
	      return true;
	    }
	     return super.onKeyDown(keyCode, event);
	 }
}
