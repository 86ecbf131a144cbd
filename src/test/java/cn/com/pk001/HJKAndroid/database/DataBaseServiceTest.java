package cn.com.pk001.HJKAndroid.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.com.pk001.HJKAndroid.bean.CityListEntity;

/** The city table that CityListActivity fills from CityServlet and the city screens read. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseServiceTest {

	@Test
	public void keepsCitiesByProvinceAndFindsTheirIds() {
		List<CityListEntity> provinces = new Gson().fromJson(
				"[{pid:1,Provincename:'北京',Citylist:[{cid:101010100,cityname:'北京'}]},"
						+ "{pid:2,Provincename:'河北',Citylist:[{cid:101090101,cityname:'石家庄'},{cid:101090201,cityname:'保定'}]}]",
				new TypeToken<List<CityListEntity>>() {}.getType());
		DataBaseService service = new DataBaseService(RuntimeEnvironment.getApplication());
		for (CityListEntity province : provinces) {
			for (int i = 0; i < province.getCitylist().size(); i++) {
				service.addCityListInfo(province.getCitylist().get(i), province.getPid(), province.getProvincename());
			}
		}

		ArrayList<String> names = service.getCityDataFromSQLite();
		assertEquals(2, names.size());
		assertEquals("河北", names.get(1));
		assertEquals(101090201, service.checkCityData("保定"));
		assertEquals(0, service.checkCityData("上海"));
	}
}
