/*
 * Pages through a fixed set of guide images and then opens the main screen. The pager adapter
 * creates one full-screen image for each entry of guides. The page listener keeps the button label
 * in step with the current page. The button either moves forward one page or, on the last page,
 * starts MainActivity and finishes, so pressing back does not return to the guide.
 */
package cn.com.pk001.HJKAndroid.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.pk001.HJKAndroid.R;

/**
 * 第一次启动的引导页，最后一页进入主页
 */
public class GuideActivity extends Activity {
	private ViewPager view_pager;
	private Button button;
	/**
	 * This array sets the page count and order. Its last index decides when the button label
	 * changes and when the button leaves the guide.
	 */
	private int[] guides = { R.drawable.guide_0, R.drawable.guide_1,
			R.drawable.guide_2, R.drawable.guide_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		button = (Button) findViewById(R.id.button);
		view_pager.setAdapter(new GuideAdapter());
		view_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setButtonText(position);
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int current = view_pager.getCurrentItem();
				// With four images the last index is 3. On pages 0 to 2 the button moves forward
				// one page, and on page 3 it starts MainActivity.
				if (current < guides.length - 1) {
					view_pager.setCurrentItem(current + 1);
				} else {
					startActivity(new Intent(GuideActivity.this, MainActivity.class));
					finish();
				}
			}
		});
		// The page listener only fires when the page changes, so the label for the first page is
		// set here by hand.
		setButtonText(0);
	}

	private void setButtonText(int position) {
		button.setText(position == guides.length - 1 ? "立即体验" : "下一步");
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guides.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is the view itself, which is what instantiateItem returns.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GuideActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(guides[position]);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
