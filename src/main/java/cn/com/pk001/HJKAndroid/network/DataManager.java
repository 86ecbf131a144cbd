/*
 * Sends GET and POST requests to one environmental API through a single shared xUtils HttpUtils
 * client and turns each JSON reply into the type named by the caller's DataListener. Each public
 * method builds a URL or POST parameters. An anonymous RequestCallBack then forwards failure, and
 * in some methods start and progress, to the listener, and on a non-empty reply asks Gson to parse
 * it. The target type is never passed in; each callback reads it from the listener's generic
 * superclass at run time. All methods share the client and its cache-expiry setting, so a setting
 * changed by one call stays in effect for later ones.
 */
package cn.com.pk001.HJKAndroid.network;

import android.text.TextUtils;
import android.util.Log;

import cn.com.pk001.HJKAndroid.bean.CityListBean;
import cn.com.pk001.HJKAndroid.bean.CityListEntity;
import cn.com.pk001.HJKAndroid.bean.LbsMapBean;
import cn.com.pk001.HJKAndroid.bean.LbsSDKbean;
import cn.com.pk001.HJKAndroid.bean.ListMessageBean;
import cn.com.pk001.HJKAndroid.bean.MessageBean;
import cn.com.pk001.HJKAndroid.bean.MsgListEntity;
import cn.com.pk001.HJKAndroid.bean.PkListEntity;
import cn.com.pk001.HJKAndroid.bean.StatusBean;
import cn.com.pk001.HJKAndroid.bean.UserPkBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 网络数据请求管理类
 */
public class DataManager {
    /**
     * The one instance handed out by getInstance; it is created on first use and never replaced.
     */
    private static DataManager mDataManager;

    /**
     * Shared by every request method, so configuration made on it, such as cache expiry, applies
     * to all later requests and not just to the call that set it.
     */
    private HttpUtils httpClient;
    /**
     * One Gson reused for every reply; each call gives it the target Type explicitly, so no
     * per-request setup is needed.
     */
    private Gson gson;
    /**
     * Every endpoint is this base plus a servlet name and query string, e.g. ALL_BASE_API +
     * "CityServlet".
     */
    private final static String ALL_BASE_API = "http://api.airdata.example/environmental/";

    /**
     * Fixed query used by getLbsData; it equals the URL getMapViewData builds when codezone is
     * "0101".
     */
    private static final String LDS_URL = ALL_BASE_API + "AQIofCountryServlet?itemcode=0101";

    /**
     * Private so instances come only from getInstance.
     */
    private DataManager() {
        this.httpClient = new HttpUtils();
        // Starts at 0; getMapViewData raises it to 1 * 60 on this shared client, and nothing here
        // sets it back.
        httpClient.configCurrentHttpCacheExpiry(0);
        gson = new Gson();
    }

    public static DataManager getInstance() {
        // Lazy creation: the first caller builds the instance, and later callers get the same
        // object and therefore the same client and Gson.
        if (mDataManager == null) {
            mDataManager = new DataManager();
        }
        return mDataManager;
    }

    /**
     * 获取mapview lbs数据
     *
     * @param listener
     */
    public void getMapViewData(String codezone,final DataListener<DataBean<LbsMapBean>> listener) {
        // Changes expiry on the shared client; since no method restores 0, every request made
        // after the first map call, from any method, also uses 1 * 60.
        httpClient.configCurrentHttpCacheExpiry(1 * 60);
        // codezone is concatenated unencoded, so it must already be valid in a query string;
        // "0101" yields ALL_BASE_API + "AQIofCountryServlet?itemcode=0101", the same URL as
        // LDS_URL.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "AQIofCountryServlet?itemcode=" + codezone, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // listener is dereferenced with no null check here, so callers must pass a
                // non-null listener even though onSuccess tests for null.
                listener.onFailure(error, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Writes the whole reply body to the log at error level before any check on it.
                Log.e("TAG--responseInfo", responseInfo.result);
                try {
                    // A null or empty body is skipped silently: neither onSuccess nor onFailure
                    // runs, so the caller receives no callback at all.
                    if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                        // The type comes from the listener's class: for new
                        // DataListener<DataBean<LbsMapBean>>() {} the generic superclass is
                        // DataListener<DataBean<LbsMapBean>>, so params[0] is DataBean<LbsMapBean>
                        // with its inner type kept, which Gson needs to build the nested object.
                        Type genType = listener.getClass().getGenericSuperclass();
                        // The cast needs the listener's class to extend DataListener directly with
                        // a concrete type argument; a subclass declared without one, or one
                        // extending a non-generic subclass, yields a plain Class and a
                        // ClassCastException that the catch below does not handle.
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        DataBean<LbsMapBean> data = gson.fromJson(responseInfo.result, params[0]);
                        listener.onSuccess(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * pk数据接口
     *
     * @param page
     * @param username
     * @param listener
     */
    public void queryByUserName(int page, String username,
                                final DataListener<DataBean<PkListEntity>> listener) {
        Log.e("username:-----", username);
        // Queries all cities (cityid=ALL) filtered by username; page 2 and "abc" give
        // ...UserListServlet?cityid=ALL&page=2&username=abc, the same servlet getUserInfoData
        // filters by userid.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API
                + "UserListServlet?cityid=ALL&page=" + page + "&username="
                + username, new RequestCallBack<String>() {

            // Only failure and success are overridden, so the listener's onStart and onProgress
            // never run for this request.
            @Override
            public void onFailure(HttpException error, String msg) {
                // Same precondition as the map call: listener must be non-null.
                listener.onFailure(error, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                try {
                    if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                        Type genType = listener.getClass().getGenericSuperclass();
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        // params[0] here resolves to DataBean<PkListEntity>.
                        DataBean<PkListEntity> data = gson.fromJson(responseInfo.result, params[0]);
                        listener.onSuccess(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用户信箱的聊天信息
     *
     * @param usrid
     * @param touserid
     * @param page
     * @param begindate
     * @param enddate
     * @param imei
     * @param sssionid
     * @param listener
     */
    public void getUserMsgList(String usrid, String touserid, String page, String begindate, String enddate, String imei, String sssionid
            , final DataListener<DataBean<MessageBean>> listener) {

        // Sends usrid as usrid1 and touserid as usrid2; all seven values, page and dates included,
        // are strings concatenated unencoded, so values containing spaces or '&' must be encoded
        // by the caller.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API
                + "UserMsgListServlet?usrid1=" + usrid + "&usrid2=" + touserid +
                "&page=" + page + "&begindate=" + begindate + "&enddate=" + enddate + "&imei=" + imei +
                "&sssionid=" + sssionid, new RequestCallBack<String>() {
            // As in queryByUserName, start and progress are not forwarded, and listener must be
            // non-null.
            @Override
            public void onFailure(HttpException error, String msg) {
                listener.onFailure(error, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG--服务器数据", responseInfo.result);
                try {
                    if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                        Type genType = listener.getClass().getGenericSuperclass();
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        // params[0] here resolves to DataBean<MessageBean>.
                        DataBean<MessageBean> data = gson.fromJson(responseInfo.result, params[0]);
                        listener.onSuccess(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用户更改城市
     *
     * @param userid
     * @param sssionid
     * @param imei
     * @param listener
     */
    public void getEditCityList(String userid, String sssionid, String imei,
                                final DataListener<DataBean<CityListBean>> listener) {

        // userid, sssionid and imei are the only query values and are concatenated unencoded.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "UserFollowServlet?userid="
                + userid + "&sssionid=" + sssionid + "&imei=" + imei, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                listener.onFailure(error, msg);
            }

            // xUtils reports (total, current) while the listener takes (writeFileSize, totalSize),
            // so the two are passed in reverse order; 300 of 1200 bytes arrives as onProgress(300,
            // 1200).
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // No null check, so a null listener fails here as soon as progress is reported.
                listener.onProgress(current, total);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG--responseInfo", responseInfo.result);
                try {
                    if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                        Type genType = listener.getClass().getGenericSuperclass();
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        // params[0] here resolves to DataBean<CityListBean>.
                        DataBean<CityListBean> data = gson.fromJson(responseInfo.result, params[0]);
                        listener.onSuccess(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新城市列表接口
     *
     * @param dataListener
     */

    public void getCityInfoData(
            final DataListener<List<CityListEntity>> dataListener) {

        // There is no query string, and the reply is parsed as a top-level JSON array rather than
        // a DataBean wrapper.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "CityServlet",
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Forwarded in (current, total) order without the null check that onStart
                        // and onFailure below perform.
                        dataListener.onProgress(current, total);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            if (dataListener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = dataListener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] is List<CityListEntity>, so Gson builds a list of
                                // CityListEntity from a JSON array; a JSON object instead raises
                                // JsonSyntaxException, which is caught below with no callback.
                                List<CityListEntity> data = gson.fromJson(responseInfo.result, params[0]);
                                dataListener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        // This method, unlike the ones above it, forwards the request start and
                        // null-checks the listener in every callback except onLoading.
                        if (dataListener != null) {
                            dataListener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (dataListener != null) {
                            dataListener.onFailure(error, msg);
                        }
                    }
                });
    }

    /**
     * 获得信息接口
     *
     * @param cityid
     * @param page
     * @param begindate
     * @param enddate
     * @param imei
     * @param dataListener
     */
    public void getArostListMessageData(String cityid,
                                        String page, String begindate, String enddate, String imei,
                                        final DataListener<DataBean<ListMessageBean>> dataListener) {

        // cityid, page, begindate, enddate and imei form the query; no session id is sent, unlike
        // the per-user message methods.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "CityMsgListServlet?cityid="
                        + cityid + "&page=" + page + "&begindate=" + begindate +
                        "&enddate=" + enddate + "&imei=" + imei,
                new RequestCallBack<String>() {
                    // Empty override: progress is dropped, so listener.onProgress never runs for
                    // this request.
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {


                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (dataListener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = dataListener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] here resolves to DataBean<ListMessageBean>.
                                DataBean<ListMessageBean> data = gson.fromJson(responseInfo.result, params[0]);
                                dataListener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (dataListener != null) {
                            // Only start and failure are guarded by a null check; success is
                            // guarded inside its own if.
                            dataListener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (dataListener != null) {
                            dataListener.onFailure(error, msg);
                        }
                    }
                });
    }

    /**
     * 地图城市信息获取
     *
     * @param dataListener
     */
    public void getLbsData(
            final DataListener<DataBean<LbsSDKbean>> dataListener) {

        // Always requests LDS_URL, so the item code is fixed at 0101; getMapViewData is the method
        // that takes the code as a parameter. Cache expiry is whatever the shared client last had
        // set.
        httpClient.send(HttpRequest.HttpMethod.GET,
                LDS_URL
                , new RequestCallBack<String>() {
                    // Progress is dropped here as well.
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {


                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (dataListener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = dataListener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] here resolves to DataBean<LbsSDKbean>.
                                DataBean<LbsSDKbean> data = gson.fromJson(responseInfo.result, params[0]);
                                dataListener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (dataListener != null) {
                            dataListener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (dataListener != null) {
                            dataListener.onFailure(error, msg);
                        }
                    }
                });
    }

    /**
     * 获取user信息
     *
     * @param userid
     * @param page
     * @param dataListener
     */
    public void getUserInfoData(String userid
            , int page,

                                final DataListener<DataBean<PkListEntity>> dataListener) {

        // Same servlet and cityid=ALL as queryByUserName but filtered by userid; userid "42" and
        // page 1 give ...UserListServlet?cityid=ALL&page=1&userid=42.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "UserListServlet?cityid=ALL" +
                        "&page=" + page + "&userid=" + userid
                ,
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Progress is forwarded as (current, total) without the null check the
                        // other callbacks here use.
                        dataListener.onProgress(current, total);

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (dataListener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = dataListener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] here resolves to DataBean<PkListEntity>, the same
                                // reply type as queryByUserName.
                                DataBean<PkListEntity> data = gson.fromJson(responseInfo.result, params[0]);
                                dataListener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (dataListener != null) {
                            dataListener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (dataListener != null) {
                            dataListener.onFailure(error, msg);
                        }
                    }
                });
    }


    /**
     * 发送消息请求
     *
     * @param json:     发布消息需求的json串
     * @param listener
     */
    public void sendMsgData2Serve(String json, final DataListener<StatusBean> listener) {
        // The JSON is added as a query-string parameter, so although the method is POST, it
        // travels in the request URL as msgdata rather than as form fields in the body.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("msgdata", json);

        httpClient.send(HttpRequest.HttpMethod.POST, ALL_BASE_API + "UpdUserMsgServlet", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // No null check, so listener must be non-null.
                        listener.onFailure(error, msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                // This Type[] params is a new local that shadows the enclosing
                                // method's RequestParams params; it holds the listener's type
                                // arguments, not the request parameters.
                                Type genType = listener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // StatusBean is not generic, so params[0] is just StatusBean.class
                                // and Gson parses a plain object.
                                StatusBean data = gson.fromJson(responseInfo.result, params[0]);
                                listener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Defers to the default handler, so upload progress never reaches
                        // listener.onProgress.
                        super.onLoading(total, current, isUploading);
                    }

                    // Empty: listener.onStart is not called for this request.
                    @Override
                    public void onStart() {

                    }


                });

    }

    /**
     * 提交城市信息列表
     *
     * @param json
     * @param listener
     */
    public void postCityData2Serve(String json, final DataListener<StatusBean> listener) {
        RequestParams params = new RequestParams();
        // The JSON goes in the query string as followdata to UpdFollowServlet, the same way
        // sendMsgData2Serve sends msgdata.
        params.addQueryStringParameter("followdata", json);

        httpClient.send(HttpRequest.HttpMethod.POST, ALL_BASE_API + "UpdFollowServlet", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // No null check, so listener must be non-null.
                        listener.onFailure(error, msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = listener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // Same shadowed params local as in sendMsgData2Serve; params[0] is
                                // StatusBean.class.
                                StatusBean data = gson.fromJson(responseInfo.result, params[0]);
                                listener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Unlike the other two POST methods, progress is forwarded, reordered to
                        // (current, total).
                        listener.onProgress(current, total);
                    }

                    // Empty: the listener's onStart never runs.
                    @Override
                    public void onStart() {

                    }
                });


    }


    /**
     * 提交参数接口
     *
     * @param json
     * @param listener
     */
    public void postParamsData2Serve(String json, final DataListener<StatusBean> listener) {
        RequestParams params = new RequestParams();
        // The JSON goes in the query string as dpdata to UpdUserDisplayItemServlet.
        params.addQueryStringParameter("dpdata", json);


        httpClient.send(HttpRequest.HttpMethod.POST, ALL_BASE_API + "UpdUserDisplayItemServlet", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // No null check, so listener must be non-null.
                        listener.onFailure(error, msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = listener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] is StatusBean.class, read through the shadowing Type[]
                                // local.
                                StatusBean data = gson.fromJson(responseInfo.result, params[0]);
                                listener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Defers to the default handler, so progress is not forwarded to the
                        // listener.
                        super.onLoading(total, current, isUploading);
                    }

                    @Override
                    public void onStart() {

                    }


                });
    }

    /**
     * 用户室内污染接口
     *
     * @param userid
     * @param pkuserid
     * @param sssionid
     * @param imei
     * @param listener
     */
    public void getUserIndoorPkData(String userid, String pkuserid, String
            sssionid,
                                    String imei, final DataListener<DataBean<UserPkBean>> listener) {

        // Sends userid as userid1 and pkuserid as userid2, plus sssionid and imei, all unencoded.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API + "IndoorAirConditionServlet?userid1=" + userid
                + "&userid2=" + pkuserid + "&sssionid=" + sssionid + "&imei=" + imei,
                new RequestCallBack<String>() {
                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        // Progress is forwarded as (current, total) with no null check, although
                        // onStart and onFailure below check.
                        listener.onProgress(current, total);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("TAG", responseInfo.result);
                        try {
                            if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                                Type genType = listener.getClass().getGenericSuperclass();
                                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                                // params[0] here resolves to DataBean<UserPkBean>.
                                DataBean<UserPkBean> data = gson.fromJson(responseInfo.result, params[0]);
                                listener.onSuccess(data);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (listener != null) {
                            listener.onFailure(error, msg);
                        }
                    }
                });

    }

    /**
     * 用户虚拟信箱浏览列表
     *
     * @param usrid
     * @param page
     * @param begindate
     * @param enddate
     * @param imei
     * @param sssionid
     * @param listener
     */
    public void getUserMsgViewList(String usrid, int page, String
            begindate, String enddate, String imei, String sssionid,
                                   final DataListener<DataBean<MsgListEntity>> listener) {
        // page is an int here, unlike getUserMsgList's String; usrid "7" and page 1 give
        // ...UserMsgViewListServlet?usrid=7&page=1&begindate=... followed by enddate, imei and
        // sssionid.
        httpClient.send(HttpRequest.HttpMethod.GET, ALL_BASE_API
                + "UserMsgViewListServlet?usrid="+usrid+"&page="+page+"&begindate="+
                begindate+"&enddate="+enddate+"&imei="+imei+"&sssionid="+sssionid, new RequestCallBack<String>() {
            // Only failure and success are overridden, so start and progress are not forwarded,
            // and listener must be non-null.
            @Override
            public void onFailure(HttpException error, String msg) {
                listener.onFailure(error, msg);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG--服务器数据", responseInfo.result);
                try {
                    if (listener != null && !TextUtils.isEmpty(responseInfo.result)) {
                        Type genType = listener.getClass().getGenericSuperclass();
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                        // params[0] here resolves to DataBean<MsgListEntity>.
                        DataBean<MsgListEntity> data = gson.fromJson(responseInfo.result, params[0]);
                        listener.onSuccess(data);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
