/*
 * Formats times as "yyyy-MM-dd HH:mm:ss" text: getSys stamps the current time, and
 * getNoteListShowTime turns such a stamp into a short relative label.
 */
package cn.com.pk001.HJKAndroid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoteUtil {

    public static String getSys(){
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(now);
    }


    public static String getNoteListShowTime(String create_time) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(create_time);
            long betTime = now.getTime() - date.getTime();
            long h = betTime / (1000 * 60 * 60);
            long m = betTime / (1000 * 60);
            // Example: 90 minutes ago gives d=0 and h=1, so "1小时之前"; 30 hours ago gives d=1, so
            // only the date.
            long d = betTime / (1000 * 60 * 60 * 24);
            if (d > 0) {
                //超过一天，显示日期
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                create_time = sdf2.format(date);
            } else {
                StringBuilder sb = new StringBuilder();
                if (h > 0) {
                    sb.append(String.valueOf(h)).append("小时");
                } else if (m >= 0) {
                    sb.append(String.valueOf(m)).append("分钟");
                }
                sb.append("之前");
                create_time = sb.toString();
            }
        } catch (ParseException e) {
            // If parsing fails, the input string is returned unchanged.
            e.printStackTrace();
        }
        return create_time;
    }

}
