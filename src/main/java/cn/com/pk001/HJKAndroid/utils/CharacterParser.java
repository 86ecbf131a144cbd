/*
 * Converts Chinese text to lowercase pinyin without tones through one shared instance. Its
 * pinyin4j output format is set once in the private constructor.
 */
package cn.com.pk001.HJKAndroid.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（由pinyin4j完成）
 */
public class CharacterParser {
	private static CharacterParser characterParser = new CharacterParser();
	private HanyuPinyinOutputFormat format;

	private CharacterParser() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 词组转拼音，如"北京"得"beijing"、"重庆"得"chongqing"；不是汉字的字符原样保留
	 */
	public String getSelling(String chs) {
		try {
			// The empty separator joins syllables directly, and the true flag keeps characters
			// that have no pinyin in the output.
			return PinyinHelper.toHanYuPinyinString(chs, format, "", true);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
			// On a format error the input is returned unchanged.
			return chs;
		}
	}
}
