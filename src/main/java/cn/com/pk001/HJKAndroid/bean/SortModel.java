/*
 * Mutable pair of display name and sort letter; SortAdapter calls equals on the letter, so it must
 * be set before the item is shown.
 */
package cn.com.pk001.HJKAndroid.bean;

/**
 * 按拼音首字母排序的一项
 */
public class SortModel {

	private String name;//显示的名字
	private String sortLetters;//首字母，非字母为"#"

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
